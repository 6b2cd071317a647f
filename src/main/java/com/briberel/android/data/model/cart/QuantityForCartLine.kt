/*
 * A plain Gson holder for one optional quantity number under a camelCase JSON key.
 */
package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName

data class QuantityForCartLine(
    @SerializedName("quantityNumber")
    val quantityNumber: Int?
)
