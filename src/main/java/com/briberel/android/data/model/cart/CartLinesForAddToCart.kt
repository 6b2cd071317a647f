/*
 * Gson body entry for adding to the cart; productId and variantId map to the JSON keys ksin and
 * product_pack_id.
 */
package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName

data class CartLinesForAddToCart(
    @SerializedName("ksin")
    val productId: String?,
    @SerializedName("product_pack_id")
    val variantId: String?,
    @SerializedName("quantity")
    val quantity: Int?,
)
