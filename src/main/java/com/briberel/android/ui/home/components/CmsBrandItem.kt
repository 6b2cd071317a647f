/*
 * Renders one brand widget as a list row: invoke reads two colors from the widget's first
 * background entry, paints a Column with them, and stacks a CMSTitle over the brand container.
 * Both children get the same widget component and brand response. The title's show-all is handed
 * to BrandGoToFreshAction, so pressing it navigates without touching either view model. The view
 * models and NavController are only forwarded to the container.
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
 * Combined item for a brand row:
 *   - Column background gradient from container.background.backgroundColors[0].color0Hex -> color1Hex
 *     (white when missing)
 *   - CMSTitle on top (show-all opens the fresh screen)
 *   - CMS brand container below
 */
internal class CmsBrandItem(
    private val widget: Widgets,
    private val cmsBrandResponse: W0_2<*>?,
    private val homeViewModel: HomeViewModel,
    private val cartViewModel: NewCartViewModel,
    private val navController: NavController,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // Only the first backgroundColors entry is read. A null container, background or list, an
        // empty list, or a missing hex all fall back to white before getColor converts the string.
        val color0 = getColor(widget.container?.background?.backgroundColors?.getOrNull(0)?.color0Hex ?: "#FFFFFF")
        // Reads color1Hex from that same first entry, so one entry must carry both ends; if only
        // color0Hex is set, color1 is white.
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
                onShowAll = BrandGoToFreshAction(navController),
                cmsResponse = cmsBrandResponse,
                componentData = widget.component,
                textStyle = widget.container?.textStyle,
            )
            // Gets the same container, component and response as the title above, so both halves
            // of the row describe one widget.
            GetCMSBrandContainer(
                container = widget.container,
                componentData = widget.component,
                cmsResponse = cmsBrandResponse,
                homeViewModel = homeViewModel,
                cartViewModel = cartViewModel,
                navController = navController,
            )
        }
    }
}
