/*
 * Forwards the user-details read and update calls straight to ApiInterface as suspend functions,
 * with no caching or mapping.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.user.UserDetailsResponse
import com.briberel.android.data.model.user.UserRequest
import com.briberel.android.data.model.user.UserResponse
import com.briberel.android.domain.services.ApiInterface

class AccountRepository(private val apiInterface: ApiInterface) {

    /*
   ***Get User details
    */
    suspend fun getUserDetails(): UserDetailsResponse {
        return apiInterface.getUserDetails()
    }

    /*
    ***Update User details
     */
    suspend fun updateUserDetails(userRequest: UserRequest): UserResponse {
        // Any exception from the call reaches the caller, since nothing here catches it.
        return apiInterface.updateUserDetails(userRequest)
    }
}
