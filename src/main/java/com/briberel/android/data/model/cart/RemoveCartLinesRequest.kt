/*
 * Request body listing the cart line ids, sent under the JSON key "cart_line_ids".
 */
package com.briberel.android.data.model.cart

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoveCartLinesRequest(
    @field:SerializedName("cart_line_ids")
    val cartLines: List<String>?
)
