/*
 * Refreshes the cart through the repository and posts the response to refreshCartResponse as a
 * success. Nothing is requested or posted when the cart id or the request's address id is null or
 * empty.
 */
package com.briberel.android.ui.cart.viewModel

import com.briberel.android.data.model.cart.RefreshCartRequest
import com.briberel.android.domain.Resource

suspend fun CartViewModel.refreshCartAndPost(
    cartId: String?,
    refreshCartRequest: RefreshCartRequest
) {
    if (!cartId.isNullOrEmpty()) {
        if (!refreshCartRequest.addressId.isNullOrEmpty()){
            val response = cartRepository.refreshCart(
                cartId,
                refreshCartRequest
            )
            refreshCartResponse.postValue(Resource.success(data = response))
        }
    }
}
