package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Only the cart id is read from the response, and it may be null.
 */
data class AddItemsToCartResponse(
    @JsonField("cart_id")
    val cartId: String?
)
