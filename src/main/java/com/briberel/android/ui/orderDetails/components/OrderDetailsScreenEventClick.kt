/*
 * Adapts a one-argument event callback to a two-argument one by pairing each event with the
 * captured order's number.
 */
package com.briberel.android.ui.orderDetails.components

import com.briberel.android.data.model.order.OrderDetailsV3Response

private class OrderDetailsScreenEventClick(
    private val onEventClick: Function2<String?, String?, Unit>,
    private val orderDetails: OrderDetailsV3Response,
) : Function1<String?, Unit> {
    override fun invoke(event: String?) {
        // Both the order number and the event may be null and are passed through as they are.
        onEventClick.invoke(orderDetails.orderNumber, event)
    }
}
