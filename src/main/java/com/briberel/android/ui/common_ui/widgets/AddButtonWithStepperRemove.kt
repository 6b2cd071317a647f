/*
 * Implements a no-argument action that lowers one cart line's quantity by one: it builds the
 * update request, hands it with the line ID to the optional callback, logs it and reports a
 * "remove_item" analytics event.
 */
package com.briberel.android.ui.common_ui.widgets

import android.os.Bundle
import com.briberel.android.data.model.cart.CartLine
import com.briberel.android.data.model.cart.QuantityForCartLine
import com.briberel.android.data.model.cart.UpdateCartLineRequest

private class AddButtonWithStepperRemove(
    private val cartCount: Int,
    private val updateCartClick: ((String, UpdateCartLineRequest) -> Unit)?,
    private val cartLineID: String,
    private val analyticsBundle: Bundle
) : () -> Unit {
    override operator fun invoke() {
        // With cartCount 1 the request carries quantity 0, and the value is passed on unchecked.
        val cartReq = UpdateCartLineRequest(
            CartLine(
                QuantityForCartLine(
                    cartCount - 1
                )
            )
        )
        updateCartClick?.invoke(cartLineID, cartReq)
        android.util.Log.d("cartItem", " Update - :::$cartReq")
        sendAnalyticsOnCartUpdate("remove_item",analyticsBundle)
    }
}
