package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Uses the same JSON keys as BackgroundColor but is not Parcelable.
 */
data class BackgroundColors(
    @JsonField("color_0_hex")
    val color0Hex: String?,
    @JsonField("color_1_hex")
    val color1Hex: String?
)
