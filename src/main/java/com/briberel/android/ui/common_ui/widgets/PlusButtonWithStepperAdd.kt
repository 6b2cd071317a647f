/*
 * Implements a no-argument action for the plus button that sends the cart line a quantity one
 * above the captured count through the optional callback and reports an "add_item" analytics
 * event. Unlike the stepper add action, it writes no log.
 */
package com.briberel.android.ui.common_ui.widgets

import android.os.Bundle
import com.briberel.android.data.model.cart.CartLine
import com.briberel.android.data.model.cart.QuantityForCartLine
import com.briberel.android.data.model.cart.UpdateCartLineRequest

private class PlusButtonWithStepperAdd(
    private val cartCount: Int,
    private val updateCartClick: ((String, UpdateCartLineRequest) -> Unit)?,
    private val cartLineID: String,
    private val analyticsBundle: Bundle
) : () -> Unit {
    override operator fun invoke() {
        val cartReq = UpdateCartLineRequest(
            CartLine(
                QuantityForCartLine(
                    cartCount + 1
                )
            )
        )
        updateCartClick?.invoke(cartLineID, cartReq)
        sendAnalyticsOnCartUpdate("add_item",analyticsBundle)
    }
}
