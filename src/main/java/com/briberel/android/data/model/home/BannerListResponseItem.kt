package com.briberel.android.data.model.home

import androidx.annotation.Keep
import com.briberel.android.data.model.common.ProductMediaX
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class BannerListResponseItem(
    @b_2("banner_id")
    val bannerId: String?,

    @b_2("title")
    val title: String,

	@b_2("media")
	val media: ProductMediaX?,

	@b_2("target")
	val target: Target?,
)
