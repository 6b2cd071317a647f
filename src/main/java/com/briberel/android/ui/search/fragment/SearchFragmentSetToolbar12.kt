/*
 * Forwards only the term to searchCallBack, ignoring the integer argument it also receives.
 */
package com.briberel.android.ui.search.fragment

internal class SearchFragmentSetToolbar12(
    @JvmField val receiver: SearchFragment,
) : Function2<String, Int, Unit> {
    override fun invoke(term: String, i: Int) = receiver.searchCallBack(term)

}
