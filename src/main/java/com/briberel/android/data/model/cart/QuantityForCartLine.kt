package com.briberel.android.data.model.cart

import com.google.gson.annotations.SerializedName as b_2

/**
 * The key is camelCase here, unlike Quantity's quantity_number, and this class is not Parcelable.
 */
data class QuantityForCartLine(
    @b_2("quantityNumber")
    val quantityNumber: Int?
)
