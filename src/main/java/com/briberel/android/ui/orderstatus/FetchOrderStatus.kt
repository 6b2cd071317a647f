/*
 * Suspending helper that asks the OrderViewModel to load the status for one order number.
 */
package com.briberel.android.ui.orderstatus

import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel

internal suspend fun fetchOrderStatus(
    orderViewModel: OrderViewModel,
    orderNumber: String,
) {
    orderViewModel.getOrderStatus(orderNumber)
}
