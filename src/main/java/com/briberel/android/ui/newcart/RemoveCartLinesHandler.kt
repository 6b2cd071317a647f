/*
 * Callback that passes the cart id, which may be null, and the removal request to the fragment's
 * removeCartLines.
 */
package com.briberel.android.ui.newcart

import com.briberel.android.data.model.cart.RemoveCartLinesRequest

class RemoveCartLinesHandler(private val fragment: NewCartFragment) : (String?, RemoveCartLinesRequest) -> Unit {
    override fun invoke(cartId: String?, request: RemoveCartLinesRequest) {
        fragment.removeCartLines(cartId, request)
    }
}
