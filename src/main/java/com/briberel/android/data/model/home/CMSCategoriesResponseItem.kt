/*
 * Describes one entry of a CMS categories component, as Gson maps it from snake_case JSON keys.
 */
package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName

data class CMSCategoriesResponseItem(
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("category_level") val categoryLevel: Int?,
    @SerializedName("badges") val badges: ArrayList<Badges>,
    @SerializedName("position") val position: Int?,
    @SerializedName("media") val media: Media?,
    @SerializedName("component_style") val componentStyle: ComponentStyle?
)
