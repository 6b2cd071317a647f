package com.briberel.android.data.model.pdp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep retains this model under shrinking; SerializedName gives each JSON key.
 */
@Keep
data class PromisesBlock(
    @SerializedName("content")
    val content: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("title")
    val title: String?
)
