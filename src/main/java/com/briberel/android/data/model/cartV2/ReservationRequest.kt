/*
 * Single-field request body whose cart id is sent under the JSON key cart_id.
 */
package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReservationRequest(
    @SerializedName("cart_id")
    val cartId: String?
)
