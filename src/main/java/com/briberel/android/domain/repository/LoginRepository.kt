/*
 * Covers the OTP login flow, profile fetch, logout and push-token registration, each forwarding
 * one call to ApiInterface and returning its response.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.common.SuccessResponse
import com.briberel.android.data.model.login.GenerateOTPResponse
import com.briberel.android.data.model.login.LoginRequest
import com.briberel.android.data.model.login.LogoutResponse
import com.briberel.android.data.model.login.VerifyOTPRequest
import com.briberel.android.data.model.login.VerifyOTPResponse
import com.briberel.android.data.model.myprofile.MyProfileResponse
import com.briberel.android.data.model.user.FCMRequest
import com.briberel.android.domain.services.ApiInterface

class LoginRepository(private val apiInterface: ApiInterface) {

    /*
         ***Send OTP for a specific user
          */
    suspend fun generateOTP(loginRequest: LoginRequest) : GenerateOTPResponse{
        // Named arguments bind to ApiInterface's parameter names, so renaming a parameter there
        // breaks compilation here instead of silently misrouting.
        return apiInterface.generateOTP(loginRequest = loginRequest)
    }

    /*
         ***Verify OTP for an user
          */
    suspend fun verifyOTP(verifyOTP: VerifyOTPRequest) : VerifyOTPResponse{
        return apiInterface.verifyOTP(verifyOTPRequest = verifyOTP)
    }

    /*
       ***My Profile API for the user
        */
    suspend fun getMyProfile(): MyProfileResponse {
        return apiInterface.getMyProfile()
    }

    /*
      ***Logout API for the user
       */
    suspend fun logoutApi(): LogoutResponse {
        // Makes only the network call; no local state is cleared here.
        return apiInterface.logout()
    }

    /*
      ***post FCM Token
       */
    suspend fun postFCMToken(
        fcmToken: String
    ): SuccessResponse {
        // Wraps the raw token string in an FCMRequest, so callers need not build the request body
        // themselves.
        return apiInterface.postFCMToken(FCMRequest(fcmToken))
    }
}
