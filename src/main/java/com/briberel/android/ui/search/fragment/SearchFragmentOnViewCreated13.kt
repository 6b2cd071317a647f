/*
 * Function object that clears search suggestions on the held fragment when invoked.
 */
package com.briberel.android.ui.search.fragment

internal class SearchFragmentOnViewCreated13(
    @JvmField val receiver: SearchFragment,
) : Function0<Unit> {
    override fun invoke() = receiver.clearSearchSuggestions()
}
