package com.briberel.android.ui.newcart

import com.briberel.android.data.model.cart.UpdateCartLineRequest
import kotlin.jvm.internal.Lambda

internal class UpdateCartLine(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(2), Function2<String, UpdateCartLineRequest, Unit> {
    override fun invoke(
        p1: String,
        p2: UpdateCartLineRequest,
    ) {
        val cartId = fragment.cartViewModel.cartId
        // Without a cart id the update is dropped; p1 and p2 pass unchanged.
        if (cartId != null) {
            fragment.cartViewModel.updateCartLineDetails(cartId, p1, p2)
        }
    }
}
