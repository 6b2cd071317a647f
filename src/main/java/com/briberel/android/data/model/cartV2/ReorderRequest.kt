/*
 * Single-field request body whose order number is sent under the JSON key order_number.
 */
package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReorderRequest(
    @SerializedName("order_number")
    val orderNumber: String?
)
