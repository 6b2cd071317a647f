package com.briberel.android.data.model.cart

import serialization.JsonField

/**
 * Only the cart id is read from the response, and it may be null.
 */
data class AddItemsToCartResponse(
    @JsonField("cart_id")
    val cartId: String?
)
