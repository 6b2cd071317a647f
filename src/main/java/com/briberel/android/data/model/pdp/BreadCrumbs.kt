package com.briberel.android.data.model.pdp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class BreadCrumbs(
    @JsonField("category_id")
    var categoryId: String?,

    @JsonField("category_level")
    var categoryLevel: Int?,

    @JsonField("category_name")
    var categoryName: String?,
)
