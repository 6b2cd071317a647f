/*
 * Describes one banner that Gson fills from JSON, taking each property from the key named in its
 * SerializedName annotation.
 */
package com.briberel.android.data.model.home

import androidx.annotation.Keep
import com.briberel.android.data.model.common.ProductMediaX
import com.google.gson.annotations.SerializedName

@Keep
data class BannerListResponseItem(
    @SerializedName("banner_id")
    val bannerId: String?,

    @SerializedName("title")
    val title: String,

	@SerializedName("media")
	val media: ProductMediaX?,

	@SerializedName("target")
	val target: Target?,
)
