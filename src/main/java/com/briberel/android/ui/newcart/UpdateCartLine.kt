package com.briberel.android.ui.newcart

import com.briberel.android.data.model.cart.UpdateCartLineRequest
import kotlin.jvm.internal.Lambda

internal class UpdateCartLine(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(2), Function2<String, UpdateCartLineRequest, Unit> {
    override fun invoke(
        cartLineId: String,
        request: UpdateCartLineRequest,
    ) {
        val cartId = fragment.cartViewModel.cartId
        // Without a cart id the update is dropped; cartLineId and request pass unchanged.
        if (cartId != null) {
            fragment.cartViewModel.updateCartLineDetails(cartId, cartLineId, request)
        }
    }
}
