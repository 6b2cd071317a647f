/*
 * Pairs a type string with a nested set of background colors; Parcelize lets instances travel
 * inside Android Bundles and Intents.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartV3BackgroundColor(
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("background_colors")
    val cartV3BackgroundColors: CartV3BackgroundColors?
) : Parcelable
