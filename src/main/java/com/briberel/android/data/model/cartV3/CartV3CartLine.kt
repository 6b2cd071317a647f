/*
 * Describes one cart line: its id, quantity, items, amount, stock and promotion flags, and any
 * alerts, all parsed by Gson.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The false default for isFreeProductPromotion applies only when Kotlin code builds the object;
 * Gson-parsed lines may still hold null.
 */
@Parcelize
data class CartV3CartLine(
    @field:SerializedName("cart_line_alerts")
    val cartLineAlerts: List<CartV3Alerts?>?,

    @field:SerializedName("cart_line_id")
    val cartLineId: String?,

    @field:SerializedName("quantity")
    val quantity: CartV3Quantity?,

    @field:SerializedName("items")
    val items: CartV3Items?,

    @field:SerializedName("is_out_of_stock")
    val isOutOfStock: Boolean?,

    @field:SerializedName("is_free_product_promotion")
    val isFreeProductPromotion: Boolean? = false,

    @field:SerializedName("amount")
    val amount: CartV3Amount?

) : Parcelable
