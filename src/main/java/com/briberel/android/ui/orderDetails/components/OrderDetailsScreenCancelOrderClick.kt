/*
 * A zero-argument click callback that sends the captured order's number to the cancel callback.
 */
package com.briberel.android.ui.orderDetails.components

import com.briberel.android.data.model.order.OrderDetailsV3Response

private class OrderDetailsScreenCancelOrderClick(
    private val onCancelOrderClick: Function1<String, Unit>,
    private val orderDetails: OrderDetailsV3Response,
) : Function0<Unit> {
    override fun invoke() {
        // orEmpty turns a null orderNumber into an empty string, so the callback runs on every
        // click.
        onCancelOrderClick.invoke(orderDetails.orderNumber.orEmpty())
    }
}
