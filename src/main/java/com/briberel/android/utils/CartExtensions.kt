package com.briberel.android.utils

import com.briberel.android.data.model.cart.OutletInfo

/**
 * Cart-line alert statuses about stock: the item is gone, or less of it is left than the line
 * asks for. Both are settled by lowering the line to the alert's quantity.
 */
fun String.isStockAlert(): Boolean = this == "STOCK_NOT_AVAILABLE" || this == "INSUFFICIENT_STOCK"

@JvmName("isStockAlertStatus")
fun isStockAlert(status: String): Boolean = status.isStockAlert()

/**
 * The outlet's state as analytics report it, "Open" or "Closed" (a null flag counts as open), as
 * Cartv3OutletInfo.storeStatus gives it for the new cart.
 */
fun OutletInfo.storeStatus(): String = if (isOffline == true) "Closed" else "Open"

@JvmName("storeStatusOf")
fun storeStatus(outletInfo: OutletInfo): String = outletInfo.storeStatus()
