/*
 * Groups UpdateMultipleCartLine entries under the JSON array "cart_lines" in one request.
 */
package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName

data class UpdateMultipleCartLineRequest(
    @field:SerializedName("cart_lines")
    val cartLines: List<UpdateMultipleCartLine>?
)
