package com.briberel.android.data.model.home

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only badges is declared non-null; every other field may be null.
 */
data class CMSCategoriesResponseItem(
    @JsonField("category_id") val categoryId: String?,
    @JsonField("category_name") val categoryName: String?,
    @JsonField("category_level") val categoryLevel: Int?,
    @JsonField("badges") val badges: ArrayList<Badges>,
    @JsonField("position") val position: Int?,
    @JsonField("media") val media: Media?,
    @JsonField("component_style") val componentStyle: ComponentStyle?
)
