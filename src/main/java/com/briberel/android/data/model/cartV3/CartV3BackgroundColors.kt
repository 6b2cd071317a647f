/*
 * Carries two hex color strings taken from the JSON keys color_0_hex and color_1_hex, each
 * nullable when absent.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartV3BackgroundColors(
    @field:SerializedName("color_0_hex") val color0Hex: String?,
    @field:SerializedName("color_1_hex") val color1Hex: String?
) : Parcelable
