package com.briberel.android.data.model.cartV2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * This holds only the notes, which may be null, and is not Parcelable.
 */
@Keep
data class CartSpecialInstructionRequest(
    @b_2("special_notes") val specialNotes: String?
)
