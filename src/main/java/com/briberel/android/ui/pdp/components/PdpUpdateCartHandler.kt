/*
 * Wraps an update-cart callback so calling the instance with the cart lines string, request and
 * pack forwards all three unchanged.
 */
package com.briberel.android.ui.pdp.components

import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.pdp.Pack

class PdpUpdateCartHandler(
    private val updateCartClick: (String, UpdateCartLineRequest, Pack) -> Unit,
) {
    operator fun invoke(cartLines: String, updateReq: UpdateCartLineRequest, pack: Pack) {
        updateCartClick(cartLines, updateReq, pack)
    }
}
