/*
 * Each method passes its arguments to the ApiInterface method of the same name, in the same order,
 * and returns its result. No state is kept between calls.
 */
package com.briberel.android.domain.repository

import com.briberel.android.data.model.search.AutoSuggestionResponse
import com.briberel.android.data.model.search.SearchListResponse
import com.briberel.android.data.model.search.TrendingSearchResponse
import com.briberel.android.domain.services.ApiInterface

/**
 * Makes the search api calls: trending searches, search results and auto suggestions
 *
 * @property apiInterface
 */
class SearchRepository(
    private val apiInterface: ApiInterface
){

    suspend fun getTrendingSearch(outletId: String, language: String): TrendingSearchResponse = apiInterface.getTrendingSearch(outletId, language)

    /**
     * page is taken as a String here, and a null catId is handed to getSearchList as it is.
     */
    suspend fun getSearchList(
        outletId: String,
        page: String,
        searchTerm: String,
        catId: String?,
        language: String
    ): SearchListResponse = apiInterface.getSearchList(
        outletId,
        page,
        searchTerm,
        catId,
        language
    )

    suspend fun getSearchAutoSuggestion(searchTerm: String, language: String): AutoSuggestionResponse = apiInterface.getSearchAutoSuggestion(searchTerm, language)

}
