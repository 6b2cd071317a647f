/*
 * Function object that forwards each received string to the held fragment's searchCallBack.
 */
package com.briberel.android.ui.search.fragment

internal class SearchFragmentOnViewCreated12(
    @JvmField val receiver: SearchFragment,
) : Function1<String, Unit> {
    override fun invoke(it: String) = receiver.searchCallBack(it)
}
