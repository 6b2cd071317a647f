package com.briberel.android.data.model.login

import com.briberel.android.data.model.common.PhoneNumber
import com.google.gson.annotations.SerializedName

/**
 * Represent a login action request that will be sent to the server.
 *
 * @param phoneNumber The user phone number object.
 */
data class LoginRequest(
    @SerializedName("phone_number")
    val phoneNumber: PhoneNumber?
)
