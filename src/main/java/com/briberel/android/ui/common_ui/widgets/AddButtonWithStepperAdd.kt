/*
 * Implements a no-argument action that raises one cart line's quantity by one: it builds the
 * update request, passes it with the line ID to the optional callback, logs it and reports an
 * "add_item" analytics event.
 */
package com.briberel.android.ui.common_ui.widgets

import android.os.Bundle
import com.briberel.android.data.model.cart.CartLine
import com.briberel.android.data.model.cart.QuantityForCartLine
import com.briberel.android.data.model.cart.UpdateCartLineRequest

private class AddButtonWithStepperAdd(
    private val cartCount: Int,
    private val updateCartClick: ((String, UpdateCartLineRequest) -> Unit)?,
    private val cartLineID: String,
    private val analyticsBundle: Bundle
) : () -> Unit {
    override operator fun invoke() {
        // The count is fixed at construction, so with cartCount 3 every invocation asks for 4, not
        // a running total.
        val cartReq = UpdateCartLineRequest(
            CartLine(
                QuantityForCartLine(
                    cartCount + 1
                )
            )
        )
        updateCartClick?.invoke(cartLineID, cartReq)
        android.util.Log.d("cartItem", " Update + :::$cartReq")
        sendAnalyticsOnCartUpdate("add_item",analyticsBundle)
    }
}
