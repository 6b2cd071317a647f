/*
 * Gson model that wraps the nullable quantity read from the JSON key quantity.
 */
package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName

data class CartLine(
    @SerializedName("quantity")
    val quantity: QuantityForCartLine?,
)
