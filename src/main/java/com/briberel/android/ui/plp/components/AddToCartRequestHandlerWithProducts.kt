/*
 * Binds products to a two-argument add-to-cart callback so it can be used where only the request
 * is passed. A null products means invoke does nothing.
 */
package com.briberel.android.ui.plp.components

import com.briberel.android.data.model.cart.AddItemsToCartRequest
import com.briberel.android.data.model.common.Products

class AddToCartRequestHandlerWithProducts(
    private val products: Products?,
    private val addToCartClick: (cartRequest: AddItemsToCartRequest, products: Products) -> Unit
) :
    (AddItemsToCartRequest) -> Unit {
    override fun invoke(request: AddItemsToCartRequest) {
        products?.let {
            addToCartClick(request, products)
        }
    }
}
