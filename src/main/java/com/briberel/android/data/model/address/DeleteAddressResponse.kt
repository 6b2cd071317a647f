package com.briberel.android.data.model.address

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

/**
 * success is nullable, so callers must handle null apart from false.
 */
@Keep
data class DeleteAddressResponse(
    @JsonField("success")
    val success: Boolean?
)
