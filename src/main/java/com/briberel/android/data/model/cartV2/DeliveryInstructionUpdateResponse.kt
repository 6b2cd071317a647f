/*
 * Response whose delivery_instructions array Gson parses into DeliveryInstruction objects.
 */
package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryInstructionUpdateResponse(
    @field:SerializedName("delivery_instructions") val deliveryInstructions: List<DeliveryInstruction>?
)
