package com.briberel.android.data.model.pdp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

/**
 * Keep retains this model under shrinking; JsonField gives each JSON key.
 */
@Keep
data class PromisesBlock(
    @JsonField("content")
    val content: String?,
    @JsonField("image_url")
    val imageUrl: String?,
    @JsonField("title")
    val title: String?
)
