package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * success is nullable, so null must be handled apart from false.
 */
@Keep
data class CartSpecialInstructionResponse(
    @field:b_2("success") val success: Boolean?
)
