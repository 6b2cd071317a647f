/*
 * Request body listing delivery instruction strings under the delivery_instructions JSON key.
 */
package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryInstructionUpdateRequest(
    @field:SerializedName("delivery_instructions") val deliveryInstructions: List<String>?
)
