/*
 * Holds one trending search term parsed by Gson; null if the key is absent.
 */
package com.briberel.android.data.model.search

import com.google.gson.annotations.SerializedName

data class TrendingSearchItem(
    @SerializedName("term")
    val term: String?
)
