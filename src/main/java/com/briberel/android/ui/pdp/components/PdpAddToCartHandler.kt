/*
 * Wraps an add-to-cart callback so calling the instance with a request and pack forwards both,
 * unchanged, to it.
 */
package com.briberel.android.ui.pdp.components

import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.pdp.Pack

class PdpAddToCartHandler(
    private val addToCartClick: (AddItemsToCartRequest, Pack) -> Unit,
) {
    operator fun invoke(addItemsToCartRequest: AddItemsToCartRequest, pack: Pack) {
        addToCartClick(addItemsToCartRequest, pack)
    }
}
