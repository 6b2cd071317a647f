package com.briberel.android.ui.orderstatus

import com.briberel.android.data.model.order.OrderStatusResponse

/**
 * Click callback that passes this order's number to the cancel handler.
 */
internal class OrderStatusScreenCancelClick(
    private val onCancelOrderClick: (String) -> Unit,
    private val orderStatus: OrderStatusResponse
) : () -> Unit {
    override fun invoke() {
        // If the order details or the order number is null, an empty string is sent instead.
        this@OrderStatusScreenCancelClick.onCancelOrderClick.invoke(this@OrderStatusScreenCancelClick.orderStatus.orderDetails?.orderNumber ?: "")
    }
}
