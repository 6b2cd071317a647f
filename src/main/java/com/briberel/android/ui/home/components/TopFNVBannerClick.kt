/*
 * Click handler for a top banner that starts theme_banner tracking in the given scope and then
 * navigates to the product list.
 */
package com.briberel.android.ui.home.components

import com.briberel.android.data.model.home.CMSCategoriesResponseItem
import com.briberel.android.ui.home.viewModel.HomeViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TopFNVBannerClick(
    private val scope: CoroutineScope,
    private val navigateToPLP: (String, String?) -> Unit,
    private val item: CMSCategoriesResponseItem?,
    private val homeViewModel: HomeViewModel
) : Function0<Unit> {

    override fun invoke() {
        // The tracking is launched rather than awaited, so navigation never waits on the data
        // store reads, and the event may be sent after navigating.
        scope.launch {
            trackThemeBanner(item, homeViewModel)
        }
        navigateToPLP(item?.categoryId.orEmpty(), item?.categoryName)
    }
}
