package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The list is nullable, so a null list and an empty list need separate handling.
 */
@Keep
data class DeliveryInstructionUpdateResponse(
    @field:b_2("delivery_instructions") val deliveryInstructions: List<DeliveryInstruction>?
)
