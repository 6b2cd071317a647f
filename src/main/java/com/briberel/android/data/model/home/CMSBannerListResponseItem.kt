package com.briberel.android.data.model.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The position field is a nullable Int, so code that orders by it must handle null.
 */
@Keep
data class CMSBannerListResponseItem(
    @b_2("banner_id")
    val bannerId: String?,

    @b_2("banner_name")
    val bannerName: String?,

	@b_2("position")
	val position: Int?,

	@b_2("media")
	val media: Media?,

	@b_2("target")
	val target: Target?,
)
