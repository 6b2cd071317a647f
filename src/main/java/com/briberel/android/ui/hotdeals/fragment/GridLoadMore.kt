/*
 * Requests the next product page when the grid asks for more, within the page count that is known.
 */
package com.briberel.android.ui.hotdeals.fragment

internal class GridLoadMore(
    private val fragment: HotDealsFragment,
) : () -> Unit {

    override fun invoke() {
        val nextPage = fragment.plpViewModel.currentPage.value

        // An unset currentPage, or page 1, fetches nothing. For example, with totalPages 3,
        // currentPage 3 fetches but 4 does not.
        if (nextPage != null && nextPage > 1) {
            if (nextPage <= fragment.plpViewModel.totalPages) {
                fragment.plpApiCall()
            }
        }
    }
}
