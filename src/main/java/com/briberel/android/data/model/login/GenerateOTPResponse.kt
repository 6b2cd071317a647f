package com.briberel.android.data.model.login

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Represent a login action response from the backend.
 *
 * @param success The login request success state.
 */
data class GenerateOTPResponse(
    @JsonField("success")
    val success: Boolean?
)
