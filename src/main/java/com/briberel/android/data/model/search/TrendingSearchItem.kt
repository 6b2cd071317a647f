package com.briberel.android.data.model.search

import t8.b_2

data class TrendingSearchItem(
    @b_2("term")
    val term: String?
)
