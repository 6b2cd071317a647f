/*
 * Pairs a cart line id with its quantity wrapper, so the JSON nests "quantityNumber" inside
 * "quantity".
 */
package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName

data class UpdateMultipleCartLine(
    @field:SerializedName("cart_line_id")
    val cartLine: String?,
    @field:SerializedName("quantity")
    val quantity: QuantityUpdateMultipleCartLines?
)
