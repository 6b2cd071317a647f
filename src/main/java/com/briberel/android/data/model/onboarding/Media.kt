package com.briberel.android.data.model.onboarding

import com.google.gson.annotations.SerializedName as JsonField

/**
 * All fields are nullable, so callers must handle any being absent.
 */
data class Media(
    @JsonField("small_image_url")
    var smallImageUrl: String?,
    @JsonField("large_image_url")
    var largeImageUrl: String?,
    @JsonField("label")
    var label: String?,
)
