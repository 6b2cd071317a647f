/*
 * Holds one category's id, name and media; SerializedName binds the snake_case JSON keys, and
 * @Keep stops shrinking from dropping the class.
 */
package com.briberel.android.data.model.categories

import androidx.annotation.Keep
import com.briberel.android.data.model.common.ProductMediaX
import com.google.gson.annotations.SerializedName

@Keep
data class CategoriesListResponseItem(
    @field:SerializedName("category_id")
    val categoryId: String?,

    @field:SerializedName("category_name")
    val categoryName: String?,

    @field:SerializedName("media")
    val media: ProductMediaX?
)
