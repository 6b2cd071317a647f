package com.briberel.android.data.model.home

import com.briberel.android.data.model.common.ProductMediaX
import json.JsonField

/**
 * Constructing this without images gives an empty list rather than null.
 */
data class Media(
    @JsonField("images") val images: ArrayList<ProductMediaX> = arrayListOf()
)
