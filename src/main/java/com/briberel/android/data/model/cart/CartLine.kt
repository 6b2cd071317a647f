package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName as b_2

/**
 * This quantity is a QuantityForCartLine, not the Quantity type used by CartLines.
 */
data class CartLine(
    @b_2("quantity")
    val quantity: QuantityForCartLine?,
)
