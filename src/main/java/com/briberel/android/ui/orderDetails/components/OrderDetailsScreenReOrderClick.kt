/*
 * A zero-argument click callback that passes the captured order's number to the reorder callback.
 */
package com.briberel.android.ui.orderDetails.components

import com.briberel.android.data.model.order.OrderDetailsV3Response

private class OrderDetailsScreenReOrderClick(
    private val onReOrderClick: Function1<String, Unit>,
    private val orderDetails: OrderDetailsV3Response,
) : Function0<Unit> {
    override fun invoke() {
        // A null orderNumber becomes an empty string, so onReOrderClick always runs.
        onReOrderClick.invoke(orderDetails.orderNumber.orEmpty())
    }
}
