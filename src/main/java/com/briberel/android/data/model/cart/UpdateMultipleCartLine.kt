package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Pairs a cart line id with its quantity wrapper; both fields may be null.
 */
data class UpdateMultipleCartLine(
    @field:JsonField("cart_line_id")
    val cartLine: String?,
    @field:JsonField("quantity")
    val quantity: QuantityUpdateMultipleCartLines?
)
