package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName as b_2

/**
 * Quantity is a plain Int count here, not a Quantity object.
 */
data class CartLinesForAddToCart(
    @b_2("ksin")
    val productId: String?,
    @b_2("product_pack_id")
    val variantId: String?,
    @b_2("quantity")
    val quantity: Int?,
)
