/*
 * Binds a nullable products to an update-cart callback. Every call is forwarded, including a null
 * products, and the non-null cartLines is passed where a nullable String is accepted.
 */
package com.briberel.android.ui.plp.components

import com.briberel.android.data.model.cart.UpdateCartLineRequest
import com.briberel.android.data.model.common.Products

class UpdateCartLineHandler(val updateCartClick: (String?, UpdateCartLineRequest, Products?) -> Unit, val products: Products?, ): (String, UpdateCartLineRequest) -> Unit {
    override fun invoke(cartLines: String, updateReq: UpdateCartLineRequest) {
        updateCartClick(cartLines, updateReq, products)
    }
}
