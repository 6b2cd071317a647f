package com.briberel.android.data.model.cart

import t8.b_2

/**
 * The key is camelCase here, unlike Quantity's quantity_number, and this class is not Parcelable.
 */
data class QuantityForCartLine(
    @b_2("quantityNumber")
    val quantityNumber: Int?
)
