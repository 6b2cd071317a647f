/*
 * Gson response body holding only the cart_id returned after adding items.
 */
package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName

data class AddItemsToCartResponse(
    @SerializedName("cart_id")
    val cartId: String?
)
