/*
 * Holds a Gson-parsed suggestion reply: the JSON "data" array maps to suggestions, and each field
 * or element may be null.
 */
package com.briberel.android.data.model.search

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class AutoSuggestionResponse(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("data")
    val suggestions: List<Suggestion?>?
) : Parcelable
