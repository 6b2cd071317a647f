/*
 * Saves the current search term, trimmed, as a stored search suggestion unless it is blank.
 */
package com.briberel.android.ui.search.fragment

suspend fun SearchFragment.addSearchSuggestionIfNotEmpty() {
    val searchTest = mainViewModel.getCurrentSearchTerm().trim()
    if (searchTest.isNotEmpty()) {
        searchViewModel.dataStoreHelper.addSearchSuggestion(searchTest)
    }
}
