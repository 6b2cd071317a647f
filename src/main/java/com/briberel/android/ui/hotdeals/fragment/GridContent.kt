/*
 * Builds the product grid from the fragment's PLP and cart view models, and wires add, update,
 * detail and paging callbacks back to that fragment.
 */
package com.briberel.android.ui.hotdeals.fragment

import androidx.compose.runtime.Composable
import com.briberel.android.ui.plp.components.ProductGridView

internal class GridContent(
    private val fragment: HotDealsFragment,
) {

    @Composable
    operator fun invoke() {
        // Every callback object holds the same fragment, so they all act on its view models and
        // navController.
        ProductGridView(
            fragment.plpViewModel.gridProducts,
            fragment.plpViewModel.hasDataLoaded,
            fragment.cartViewModel,
            "",
            fragment.plpViewModel.totalCountAtTop,
            GridProductAdd(fragment),
            GridUpdate(fragment),
            GridOpenPdp(fragment),
            null,
            null,
            null,
            fragment.navController,
            GridLoadMore(fragment),
        )
    }
}
