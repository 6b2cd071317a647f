/*
 * A zero-argument click callback that reads the captured order's number and hands it to a string
 * callback.
 */
package com.briberel.android.ui.orderDetails.components

import com.briberel.android.data.model.order.OrderDetailsV3Response

private class OrderDetailsScreenCallClick(
    private val orderDetails: OrderDetailsV3Response,
    private val onCall: Function1<String, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        // When orderNumber is null, onCall is skipped entirely instead of receiving a placeholder.
        orderDetails.orderNumber?.let { onCall.invoke(it) }
    }
}
