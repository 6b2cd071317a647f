/*
 * Gson reply carrying only a nullable success flag; a missing key stays null.
 */
package com.briberel.android.data.model.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserResponse(
    @SerializedName("success")
    val success: Boolean?
)
