package com.briberel.android.data.model.search

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, and the suggestion list may also contain null entries.
 */
@Keep
@Parcelize
data class AutoSuggestionResponse(
    @b_2("count")
    val count: Int?,
    @b_2("data")
    val suggestions: List<Suggestion?>?
) : Parcelable
