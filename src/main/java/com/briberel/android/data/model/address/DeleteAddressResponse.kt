/*
 * Holds the JSON success flag, which is null when the key is absent.
 */
package com.briberel.android.data.model.address

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteAddressResponse(
    @SerializedName("success")
    val success: Boolean?
)
