/*
 * A zero-argument click callback that passes the captured order's number to the track callback.
 */
package com.briberel.android.ui.orderDetails.components

import com.briberel.android.data.model.order.OrderDetailsV3Response

private class OrderDetailsScreenTrackClick(
    private val onTrackClick: Function1<String, Unit>,
    private val orderDetails: OrderDetailsV3Response,
) : Function0<Unit> {
    override fun invoke() {
        // orEmpty maps a null orderNumber to an empty string, so onTrackClick is invoked on every
        // call.
        onTrackClick.invoke(orderDetails.orderNumber.orEmpty())
    }
}
