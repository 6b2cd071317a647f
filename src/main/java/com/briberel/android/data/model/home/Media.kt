/*
 * Groups product media parsed from JSON.
 */
package com.briberel.android.data.model.home

import com.briberel.android.data.model.common.ProductMediaX
import com.google.gson.annotations.SerializedName

/**
 * The empty-list default applies when Kotlin code omits the argument.
 */
data class Media(
    @SerializedName("images") val images: ArrayList<ProductMediaX> = arrayListOf()
)
