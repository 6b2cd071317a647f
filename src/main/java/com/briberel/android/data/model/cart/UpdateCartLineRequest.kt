/*
 * Wraps a single CartLine under the JSON key "cart_line" as a request body.
 */
package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName

data class UpdateCartLineRequest(
    @field:SerializedName("cart_line")
    val cartLine: CartLine?
)
