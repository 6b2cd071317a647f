/*
 * Pairs a brand's logo and tile images, read by Gson and made Parcelable by Parcelize so it can be
 * passed in Bundles or Intents.
 */
package com.briberel.android.data.model.home

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class BrandMedia(
    @SerializedName("logo_image")
    val logoImage: LogoImage?,

    @SerializedName("tile_image")
    val tileImage: TileImage?
): Parcelable
