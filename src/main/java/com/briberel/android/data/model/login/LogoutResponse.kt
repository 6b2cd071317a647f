package com.briberel.android.data.model.login

import com.google.gson.annotations.SerializedName

/**
 * Represent a logout action response.
 *
 * @param success If logout is success, it will be true else false.
 */
data class LogoutResponse(
    @SerializedName("success")
    val success: Boolean?
)
