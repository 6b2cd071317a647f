package com.briberel.android.data.model.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Not Parcelable, unlike the other user models; success is nullable.
 */
@Keep
data class UserResponse(
    @b_2("success")
    val success: Boolean?
)
