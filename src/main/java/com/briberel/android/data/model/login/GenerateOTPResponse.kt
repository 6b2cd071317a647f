package com.briberel.android.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Represent a login action response from the backend.
 *
 * @param success The login request success state.
 */
data class GenerateOTPResponse(
    @SerializedName("success")
    val success: Boolean?
)
