package com.briberel.android.data.model.cartV3

import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable; callers must handle a missing type or color pair.
 */
@Parcelize
data class CartV3BackgroundColor(
    @field:JsonField("type") val type: String?,
    @field:JsonField("background_colors")
    val cartV3BackgroundColors: CartV3BackgroundColors?
) : Parcelable
