/*
 * Binds products to an update-cart callback that needs a non-null Products. When products is null,
 * invoke returns without calling it, so the cart-line update is dropped.
 */
package com.briberel.android.ui.plp.components

import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.common.Products

class UpdateCartLineHandlerWithProducts(
    private val products: Products?,
    private val updateCartClick: (String?, UpdateCartLineRequest, Products) -> Unit,
) : (String, UpdateCartLineRequest) -> Unit {
    override fun invoke(cartLines: String, updateReq: UpdateCartLineRequest) {
        products?.let {
            updateCartClick(cartLines, updateReq, it)
        }
    }
}
