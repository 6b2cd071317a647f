/*
 * Lets Gson parse a top-level JSON array into trending items.
 */
package com.briberel.android.data.model.search

class TrendingSearchResponse : ArrayList<TrendingSearchItem>()
