/*
 * A Gson-only pair of hex colors that uses BackgroundColor's JSON keys and has no Parcel support.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class BackgroundColors(
    @SerializedName("color_0_hex")
    val color0Hex: String?,
    @SerializedName("color_1_hex")
    val color1Hex: String?
)
