package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as b_2

/**
 * response is declared non-null, while only componentName may be null.
 */
data class CMSPageResponse(
    @b_2("data")
    val response: CMSPageLayoutResponse,
    @b_2("name")
    val componentName: String?,
)
