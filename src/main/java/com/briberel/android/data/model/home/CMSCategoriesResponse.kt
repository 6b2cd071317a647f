package com.briberel.android.data.model.home

import t8.JsonField

/**
 * The data list is declared non-null; componentName may be null.
 */
data class CMSCategoriesResponse(
    @JsonField("data") val response: ArrayList<CMSCategoriesResponseItem>,
    @JsonField("name") val componentName: String?
)
