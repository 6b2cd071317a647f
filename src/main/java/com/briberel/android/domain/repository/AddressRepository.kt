package com.briberel.android.domain.repository

import com.briberel.android.data.model.address.AddAddressRequest
import com.briberel.android.data.model.address.AddressListResponse
import com.briberel.android.data.model.address.Addresses
import com.briberel.android.data.model.address.DeleteAddressResponse
import com.briberel.android.data.model.address.LocationAutoSuggestionResponse
import com.briberel.android.data.model.address.ReverseGeoCodeRequest
import com.briberel.android.data.model.address.ReverseGeoCodeResponse
import com.briberel.android.domain.services.ApiInterface

/**
 * Each method forwards to exactly one ApiInterface call and returns its result as is. No caching,
 * retry or error handling happens here.
 */
class AddressRepository(private val apiInterface: ApiInterface) {

    /*
    ***Get the list of user Addresses
     */
    suspend fun getAddressList(): AddressListResponse{
        return apiInterface.getAddresses()
    }

    /*
   ***Get the Address Details from a Place ID
    */
    suspend fun getAddressByPlaceId(placeID: String, source: String) : ReverseGeoCodeResponse{
        // placeID and source are forwarded in the same order they are declared. Both are Strings,
        // so swapping them would compile but send the wrong values.
        return apiInterface.getAddressByPlaceId(placeID,source)
    }

    /*
       ***Get the list of Addresses based on user provided queries
    */
    suspend fun getAutosuggestions(query: String) : LocationAutoSuggestionResponse{
        return apiInterface.getAutosuggestions(query)
    }

    /*
  ***Get the Location details from Lat & Lng
   */
    suspend fun getLocationDetails(reverseGeoCodeRequest: ReverseGeoCodeRequest) : ReverseGeoCodeResponse{
        // Coordinates travel inside the request object here. The cart V3 calls instead take
        // latitude and longitude as separate strings.
        return apiInterface.getLocationDetails(reverseGeoCodeRequest)
    }

    /*
    ***Add New Address for an user
     */
    suspend fun addNewAddress(addAddressRequest: AddAddressRequest): Addresses {
        return apiInterface.addNewAddress(addAddressRequest)
    }

    /*
    *** Get the Address Details using Address ID
     */
    suspend fun getAddressById(addressId: String): Addresses {
        return apiInterface.getAddressesById(addressId)
    }

    /*
    ***Update the Existing User Address details
     */
    suspend fun updateAddress(addAddressRequest: AddAddressRequest, addressId : String) : Addresses{
            // The request comes first and addressId second, matching the call below. Keep this
            // order when editing either side.
            return apiInterface.updateAddress(addAddressRequest,addressId)
    }

    /*
    *** Delete an Existing Address for user
     */
    suspend fun deleteAddress(addressId: String): DeleteAddressResponse {
        return apiInterface.deleteAddress(addressId)
    }
}
