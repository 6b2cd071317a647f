package com.briberel.android.data.model.login

import com.briberel.android.data.model.common.PhoneNumber
import com.google.gson.annotations.SerializedName

/**
 * Represent a verify OTP action request that will be sent to the server.
 *
 * @param otp The user otp.
 * @param phoneNumber The user phone number.
 */
data class VerifyOTPRequest(
    @SerializedName("otp")
    val otp: String?,
    @SerializedName("phone_number")
    val phoneNumber: PhoneNumber?,
)
