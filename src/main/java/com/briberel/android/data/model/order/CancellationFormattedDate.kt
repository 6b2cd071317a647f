package com.briberel.android.data.model.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Kept from shrinking and renaming. Unlike its Parcelable siblings, both fields are mutable and
 * may be null.
 */
@Keep
data class CancellationFormattedDate(
    @field:b_2("date") var date: String?,
    @field:b_2("time") var time: String?
)
