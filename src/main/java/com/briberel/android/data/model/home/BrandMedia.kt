package com.briberel.android.data.model.home

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

@Keep
@Parcelize
data class BrandMedia(
    @b_2("logo_image")
    val logoImage: LogoImage?,

    @b_2("tile_image")
    val tileImage: TileImage?
): Parcelable
