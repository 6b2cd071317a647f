/*
 * Renders one product-list widget as a list row: invoke reads two colors from the widget's first
 * background entry, paints a Column with them, and stacks a CMSTitle over the products container.
 * It builds two navigation callbacks around the same NavController: ProductListGoToFreshAction for
 * the title's show-all, and ProductClickAction for product taps. The container receives the tap
 * callback as productClickAction, along with the cart and home view models.
 */
package com.briberel.android.ui.home.components

import W.W0_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.n0_2
import androidx.navigation.NavController
import com.briberel.android.data.model.home.Widgets
import com.briberel.android.ui.common_ui.cms.components.common.CMSTitle
import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.getColor

/**
 * Combined item for a product list row:
 *   - Column background gradient from container.background.backgroundColors[0].color0Hex -> color1Hex
 *     (white when missing)
 *   - CMSTitle on top (show-all opens the fresh screen)
 *   - CMS products container below (product click opens the PDP dialog)
 */
internal class CmsProductListItem(
    private val widget: Widgets,
    private val cmsProductListResponse: W0_2<*>?,
    private val cartViewModel: NewCartViewModel,
    private val navController: NavController,
    private val homeViewModel: HomeViewModel,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // A null container, background or list, an empty list, or a missing hex all fall back to
        // white. Only the first entry is read.
        val color0 = getColor(widget.container?.background?.backgroundColors?.getOrNull(0)?.color0Hex ?: "#FFFFFF")
        // Uses the same first entry, so a missing color1Hex leaves that color white.
        val color1 = getColor(widget.container?.background?.backgroundColors?.getOrNull(0)?.color1Hex ?: "#FFFFFF")

        Column(
            modifier = Modifier.background(
                n0_2.C(
                    arrayOf(0.5f to color0, 1f to color1)
                )
            )
        ) {
            CMSTitle(
                title = widget.container?.title,
                showAll = widget.container?.showAll,
                onShowAll = ProductListGoToFreshAction(navController),
                cmsResponse = cmsProductListResponse,
                componentData = widget.component,
                textStyle = widget.container?.textStyle,
            )
            // A new ProductClickAction is built on each call of invoke. Each one holds only the
            // NavController, so every instance navigates the same way.
            GetCMSProductsContainer(
                container = widget.container,
                componentData = widget.component,
                cmsResponse = cmsProductListResponse,
                cartViewModel = cartViewModel,
                productClickAction = ProductClickAction(navController),
                navController = navController,
                homeViewModel = homeViewModel,
            )
        }
    }
}
