/*
 * Gson model that pairs a page layout payload from the "data" key with an optional component name
 * from "name".
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class CMSPageResponse(
    @SerializedName("data")
    val response: CMSPageLayoutResponse,
    @SerializedName("name")
    val componentName: String?,
)
