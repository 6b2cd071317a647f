package com.briberel.android.data.model.home

import java.util.ArrayList
import com.google.gson.annotations.SerializedName as b_2

/**
 * The response list is declared non-null, but every field of its items may be null.
 */
data class CMSBannerListResponse(
    @b_2("data")
	val response: ArrayList<CMSBannerListResponseItem>,

    @b_2("name")
	val componentName: String?,
)
