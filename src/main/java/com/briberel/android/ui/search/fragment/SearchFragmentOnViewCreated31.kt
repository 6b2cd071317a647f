/*
 * Handles a chosen suggestion: searches with its word and category id, then sends the suggestion
 * analytics; a null suggestion passes nulls to both calls.
 */
package com.briberel.android.ui.search.fragment

import com.briberel.android.data.model.search.Suggestion

internal class SearchFragmentOnViewCreated31(
    @JvmField val receiver: SearchFragment,
) : Function1<Suggestion?, Unit> {
    override fun invoke(suggestion: Suggestion?) {
        receiver.searchCallBack(suggestion?.suggestedWord, suggestion?.catergoryId)
        receiver.sendAnalyticsOnAutoSuggestionClick(suggestion)
    }
}
