/*
 * Gson fills these three nullable, mutable fields (two image URLs and a label) from the JSON keys
 * named in the annotations.
 */
package com.briberel.android.data.model.onboarding

import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("small_image_url")
    var smallImageUrl: String?,
    @SerializedName("large_image_url")
    var largeImageUrl: String?,
    @SerializedName("label")
    var label: String?,
)
