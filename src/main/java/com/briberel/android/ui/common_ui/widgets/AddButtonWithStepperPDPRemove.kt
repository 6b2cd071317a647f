/*
 * Implements a no-argument action for the product detail stepper that asks for one less than the
 * captured count, passes the pack to the optional callback, and reports a "remove_item" analytics
 * event.
 */
package com.briberel.android.ui.common_ui.widgets

import android.os.Bundle
import com.briberel.android.data.model.cart.CartLine
import com.briberel.android.data.model.cart.QuantityForCartLine
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.pdp.Pack

private class AddButtonWithStepperPDPRemove(
    private val pack: Pack,
    private val cartCount: Int,
    private val updateCartClick: ((String, UpdateCartLineRequest, Pack) -> Unit)?,
    private val cartLineID: String,
    private val analyticsBundle: Bundle,
) : () -> Unit {
    override operator fun invoke() {
        // The same OUT_OF_STOCK check as the add action gates the decrement; with cartCount 2 the
        // request carries 1.
        if (pack.stockDetails?.status != "OUT_OF_STOCK") {
            val cartReq = UpdateCartLineRequest(
                CartLine(
                    QuantityForCartLine(cartCount - 1)
                )
            )
            updateCartClick?.invoke(cartLineID, cartReq, pack)
            sendAnalyticsOnCartUpdate("remove_item", analyticsBundle)
        }
    }
}
