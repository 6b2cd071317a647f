/*
 * Holds a date string and a time string that Gson fills from the JSON keys date and time.
 */
package com.briberel.android.data.model.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CancellationFormattedDate(
    @field:SerializedName("date") var date: String?,
    @field:SerializedName("time") var time: String?
)
