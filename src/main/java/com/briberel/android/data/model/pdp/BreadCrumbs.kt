/*
 * Holds one breadcrumb entry that Gson parses from a JSON object.
 */
package com.briberel.android.data.model.pdp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key leaves null.
 */
@Keep
data class BreadCrumbs(
    @SerializedName("category_id")
    var categoryId: String?,

    @SerializedName("category_level")
    var categoryLevel: Int?,

    @SerializedName("category_name")
    var categoryName: String?,
)
