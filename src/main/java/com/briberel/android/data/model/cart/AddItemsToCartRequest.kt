/*
 * Gson request body listing the cart lines to add, sent under cart_lines.
 */
package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName

data class AddItemsToCartRequest(
    @SerializedName("cart_lines")
    val cartLines: List<CartLinesForAddToCart?>?
)
