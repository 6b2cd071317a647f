package com.briberel.android.data.model.plp

import com.briberel.android.data.model.common.ProductMediaX

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every field is nullable, so callers must handle a missing value for each.
 */
data class TaxonomyResponseItem(
    @JsonField("category_id")
    val categoryId: String?,
    @JsonField("category_name")
    val categoryName: String?,
    @JsonField("is_selected")
    val isSelected: Boolean?,
    @JsonField("media")
    val media: ProductMediaX?
)
