package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * This sends plain strings, but the response returns full DeliveryInstruction objects.
 */
@Keep
data class DeliveryInstructionUpdateRequest(
    @field:b_2("delivery_instructions") val deliveryInstructions: List<String>?
)
