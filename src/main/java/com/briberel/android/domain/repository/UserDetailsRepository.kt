/*
 * Fetches user details and sends updates through ApiInterface. The update returns a UserResponse,
 * which is a different type from the UserDetailsResponse that the fetch returns.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.user.UserDetailsResponse
import com.briberel.android.data.model.user.UserRequest
import com.briberel.android.data.model.user.UserResponse
import com.briberel.android.domain.services.ApiInterface

class UserDetailsRepository(private val apiInterface: ApiInterface) {
    suspend fun getUserData(): UserDetailsResponse = apiInterface.getUserDetails()

    suspend fun updateUserData(postUserRequest: UserRequest): UserResponse = apiInterface.updateUserDetails(postUserRequest)
}
