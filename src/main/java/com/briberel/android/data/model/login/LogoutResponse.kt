package com.briberel.android.data.model.login

import serialization.JsonField

/**
 * Represent a logout action response.
 *
 * @param success If logout is success, it will be true else false.
 */
data class LogoutResponse(
    @JsonField("success")
    val success: Boolean?
)
