/*
 * Wraps a CMS component: Gson puts its name in componentName and the JSON "data" array of banners
 * in response.
 */
package com.briberel.android.data.model.home

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class CMSBannerListResponse(
    @SerializedName("data")
	val response: ArrayList<CMSBannerListResponseItem>,

    @SerializedName("name")
	val componentName: String?,
)
