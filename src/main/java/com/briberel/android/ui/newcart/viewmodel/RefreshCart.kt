/*
 * Refreshes the cart through the repository and posts the result as a success on the view model's
 * refresh LiveData.
 */
package com.briberel.android.ui.newcart.viewmodel

import com.briberel.android.data.model.cart.RefreshCartRequest
import com.briberel.android.domain.Resource
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch

suspend fun refreshCartAsync(cartId: String?, refreshCartRequest: RefreshCartRequest, viewModel: NewCartViewModel) =
    with(viewModel) {
        // A null or empty cart id or address id skips the call, so observers get no update.
        if (!cartId.isNullOrEmpty() && !refreshCartRequest.addressId.isNullOrEmpty()) {
            val result = cartRepository.refreshCart(cartId, refreshCartRequest)
            refreshCartResponse.postValue(Resource.success(result))
        }
    }
