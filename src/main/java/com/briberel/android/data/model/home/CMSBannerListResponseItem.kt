/*
 * One CMS banner with its id, name, position, Media and Target, each nullable and read by Gson
 * from the annotated JSON key.
 */
package com.briberel.android.data.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CMSBannerListResponseItem(
    @SerializedName("banner_id")
    val bannerId: String?,

    @SerializedName("banner_name")
    val bannerName: String?,

	@SerializedName("position")
	val position: Int?,

	@SerializedName("media")
	val media: Media?,

	@SerializedName("target")
	val target: Target?,
)
