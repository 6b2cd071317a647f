/*
 * Reads the stored search suggestions through the search view model's data store helper.
 */
package com.briberel.android.ui.search.fragment

suspend fun SearchFragment.loadSearchSuggestions(): List<String> {
    return searchViewModel.dataStoreHelper.getSearchSuggestionList()
}
