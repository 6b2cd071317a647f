package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as JsonField

/**
 * The data list is declared non-null; componentName may be null.
 */
data class CMSCategoriesResponse(
    @JsonField("data") val response: ArrayList<CMSCategoriesResponseItem>,
    @JsonField("name") val componentName: String?
)
