/*
 * Function object forwarding a term and integer to onSearchInput on the held fragment.
 */
package com.briberel.android.ui.search.fragment

internal class SearchFragmentSetToolbar11(
    @JvmField val receiver: SearchFragment,
) : Function2<String, Int, Unit> {
    override fun invoke(term: String, i: Int) = receiver.onSearchInput(term, i)

}
