package com.briberel.android.data.model.home

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

@Keep
@Parcelize
data class CMSBrandItem(

    @b_2("brand_id")
    val brandId: String?,

    @b_2("brand_name")
    val brandName: String?,

    @b_2("media")
    val media: BrandMedia?,

    @b_2("position")
    val position: Int?,

    @b_2("target")
    val target: Target?,
): Parcelable
