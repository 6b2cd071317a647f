/*
 * A CMS brand entry read by Gson from the annotated keys, with every field nullable.
 */
package com.briberel.android.data.model.home

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize also writes media and target, so their types must be ones Parcelize supports.
 */
@Keep
@Parcelize
data class CMSBrandItem(

    @SerializedName("brand_id")
    val brandId: String?,

    @SerializedName("brand_name")
    val brandName: String?,

    @SerializedName("media")
    val media: BrandMedia?,

    @SerializedName("position")
    val position: Int?,

    @SerializedName("target")
    val target: Target?,
): Parcelable
