/*
 * A flat category row with an id, a name and one image URL, all nullable.
 */
package com.briberel.android.data.model.categories

import androidx.annotation.Keep

@Keep
data class ItemsListModel(
    val categoryId: String?,
    val categoryName: String?,
    val imageUrl: String?
)
