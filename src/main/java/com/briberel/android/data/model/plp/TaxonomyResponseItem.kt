/*
 * One taxonomy entry mapped by Gson from JSON keys; every field is nullable, so callers must
 * handle null for any missing key.
 */
package com.briberel.android.data.model.plp

import com.briberel.android.data.model.common.ProductMediaX

import com.google.gson.annotations.SerializedName

data class TaxonomyResponseItem(
    @SerializedName("category_id")
    val categoryId: String?,
    @SerializedName("category_name")
    val categoryName: String?,
    @SerializedName("is_selected")
    val isSelected: Boolean?,
    @SerializedName("media")
    val media: ProductMediaX?
)
