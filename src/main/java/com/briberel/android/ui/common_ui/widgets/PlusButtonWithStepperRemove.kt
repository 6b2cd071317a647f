/*
 * Implements a minus-button action that either lowers the cart line by one or opens the product
 * page, then reports a "remove_item" analytics event in either case.
 */
package com.briberel.android.ui.common_ui.widgets

import android.os.Bundle
import com.briberel.android.data.model.cart.CartLine
import com.briberel.android.data.model.cart.QuantityForCartLine
import com.briberel.android.data.model.cart.UpdateCartLineRequest

private class PlusButtonWithStepperRemove(
    private val optionsCount: Int,
    private val cartCount: Int,
    private val updateCartClick: ((String, UpdateCartLineRequest) -> Unit)?,
    private val cartLineID: String,
    private val openPDP: (String) -> Unit,
    private val productId: String,
    private val analyticsBundle: Bundle
) : () -> Unit {
    override operator fun invoke() {
        // With optionsCount 0 or 1 the line is decremented in place, so cartCount 3 gives a
        // request for 2. With 2 or more, openPDP gets productId and no cart request is sent.
        if (optionsCount <= 1) {
            val cartReq = UpdateCartLineRequest(
                CartLine(
                    QuantityForCartLine(
                        cartCount - 1
                    )
                )
            )
            updateCartClick?.invoke(cartLineID, cartReq)
        } else {
            openPDP(productId)
        }
        sendAnalyticsOnCartUpdate("remove_item",analyticsBundle)
    }
}
