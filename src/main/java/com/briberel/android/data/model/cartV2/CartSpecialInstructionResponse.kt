/*
 * Response whose only field is the nullable success flag from JSON.
 */
package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CartSpecialInstructionResponse(
    @field:SerializedName("success") val success: Boolean?
)
