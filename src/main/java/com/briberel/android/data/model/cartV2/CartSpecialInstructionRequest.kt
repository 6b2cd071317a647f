/*
 * Wraps one nullable note string that Gson serializes under the special_notes key.
 */
package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CartSpecialInstructionRequest(
    @SerializedName("special_notes") val specialNotes: String?
)
