/*
 * Wraps a CMS categories component: the item list under "data" and the component name.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class CMSCategoriesResponse(
    @SerializedName("data") val response: ArrayList<CMSCategoriesResponseItem>,
    @SerializedName("name") val componentName: String?
)
