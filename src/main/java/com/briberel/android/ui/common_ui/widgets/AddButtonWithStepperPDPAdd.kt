/*
 * Implements a no-argument action for the product detail stepper that asks for the cart line's
 * quantity plus one, passes the pack along to the optional callback, and reports an "add_item"
 * analytics event.
 */
package com.briberel.android.ui.common_ui.widgets

import android.os.Bundle
import com.briberel.android.data.model.cart.CartLine
import com.briberel.android.data.model.cart.QuantityForCartLine
import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.pdp.Pack

private class AddButtonWithStepperPDPAdd(
    private val pack: Pack,
    private val cartCount: Int,
    private val updateCartClick: ((String, UpdateCartLineRequest, Pack) -> Unit)?,
    private val cartLineID: String,
    private val analyticsBundle: Bundle
) : () -> Unit {
    override operator fun invoke() {
        // When the stock status is OUT_OF_STOCK nothing happens, not even analytics; a null
        // stockDetails does not match, so the update goes ahead.
        if (pack.stockDetails?.status != "OUT_OF_STOCK") {
            val cartReq = UpdateCartLineRequest(
                CartLine(
                    QuantityForCartLine(
                        cartCount + 1
                    )
                )
            )
            updateCartClick?.invoke(cartLineID, cartReq, pack)
            sendAnalyticsOnCartUpdate("add_item", analyticsBundle)
        }
    }
}
