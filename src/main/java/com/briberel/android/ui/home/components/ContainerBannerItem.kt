/*
 * Renders one home-list item for a container widget as a LazyItemScope extension composable, so
 * Content can only be called inside a LazyColumn item. The class holds only constructor values and
 * forwards the widget parts, banner state, navigation controller, view models and index to a title
 * and a banner composable.
 */
package com.briberel.android.ui.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.navigation.NavController
import com.briberel.android.data.model.home.Widgets
import com.briberel.android.ui.common_ui.cms.components.common.CMSTitle
import com.briberel.android.ui.home.viewModel.HomeViewModel
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.getColor

/**
 * Container banner LazyColumn item.
 *
 * Draws a two-stop linear gradient background from the widget's two
 * background colours (white when missing) and stacks a [CMSTitle] and
 * [GetContainerBanner] in a column over it.
 */
class ContainerBannerItem(
    private val widget: Widgets,
    private val bannersResponse: State<Map<String, Any?>>,
    private val navController: NavController,
    private val cartViewModel: NewCartViewModel,
    private val i: Int,
    private val homeViewModel: HomeViewModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        // Both colours come from the first backgroundColors entry; getOrNull turns an empty list
        // into white rather than an exception.
        val color0Hex = widget.container?.background?.backgroundColors?.getOrNull(0)?.color0Hex ?: "#FFFFFF"
        val color1Hex = widget.container?.background?.backgroundColors?.getOrNull(0)?.color1Hex ?: "#FFFFFF"
        // With stops at 0.5 and 1, the first half of the gradient is solid color0 and only the
        // second half blends into color1.
        Column(
            modifier = Modifier.background(
                brush = Brush.linearGradient(
                    0.5f to getColor(color0Hex),
                    1f to getColor(color1Hex),
                ),
            ),
        ) {
            // The show-all click handler is an empty lambda, so tapping it does nothing from this
            // item.
            CMSTitle(
                widget.container?.title,
                widget.container?.showAll,
                {},
                bannersResponse,
                widget.component,
                widget.container?.textStyle,
            )
            // Reading bannersResponse.value here makes this item recompose whenever the map
            // changes.
            GetContainerBanner(
                widget.container,
                widget.component,
                widget.layout,
                bannersResponse.value,
                navController,
                cartViewModel,
                i,
                homeViewModel,
            )
        }
    }
}
