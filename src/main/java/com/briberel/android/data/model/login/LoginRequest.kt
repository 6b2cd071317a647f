package com.briberel.android.data.model.login

import com.briberel.android.data.model.common.PhoneNumber
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Represent a login action request that will be sent to the server.
 *
 * @param phoneNumber The user phone number object.
 */
data class LoginRequest(
    @JsonField("phone_number")
    val phoneNumber: PhoneNumber?
)
