package com.briberel.android.data.model.search

import com.google.gson.annotations.SerializedName as b_2

data class TrendingSearchItem(
    @b_2("term")
    val term: String?
)
