package com.briberel.android.data.model.categories

import androidx.annotation.Keep
import com.briberel.android.data.model.common.ProductMediaX
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class CategoriesListResponseItem(
    @field:JsonField("category_id")
    val categoryId: String?,

    @field:JsonField("category_name")
    val categoryName: String?,

    @field:JsonField("media")
    val media: ProductMediaX?
)
