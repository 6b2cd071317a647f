/*
 * Loads the user's cart, sending the coordinates as strings when a location is given, copies the
 * cart id, order number and language into the view model and data store, then posts the response
 * as a success. Repository failures are not caught here and reach the caller.
 */
package com.briberel.android.ui.newcart.viewmodel

import com.google.android.gms.maps.model.LatLng
import com.briberel.android.domain.Resource
import com.briberel.android.utils.viewModelScope
import kotlinx.coroutines.launch

suspend fun fetchUserDetailsCartListAsync(currentLatLng: LatLng?, viewModel: NewCartViewModel) =
    viewModel.run fetchUserDetailsCartList@{
        val response = if (currentLatLng == null) {
            cartRepository.fetchUserCartDetailsV3()
        } else {
            cartRepository.fetchUserCartDetailsV3(
                currentLatLng.latitude.toString(),
                currentLatLng.longitude.toString()
            )
        }
        // Null fields leave the earlier values in place.
        response.cartId?.let { this@fetchUserDetailsCartList.cartId = it }
        response.orderNumber?.let { this@fetchUserDetailsCartList.lastOrderID = it }
        response.language?.let { dataStoreHelper.setUserLanguage(it) }
        this@fetchUserDetailsCartList.fetchCartDetailsResponse.postValue(Resource.success(response))
    }
