/*
 * Renders one categories widget as a list row: invoke reads two colors from the widget's first
 * background entry, paints a Column with them, and stacks a CMSTitle over the top FNV container.
 * The title's show-all is a CmsCategoriesTitleAction built from the widget and NavController.
 * navigateToPLP and the view model are only forwarded to the container, which also takes its
 * column settings from widget.layout.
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
import com.briberel.android.utils.getColor

/**
 * Combined item for a categories row:
 *   - Column background gradient from container.background.backgroundColors[0].color0Hex -> color1Hex
 *     (white when missing)
 *   - CMSTitle on top
 *   - Top FNV container below, laid out from the widget's layout settings
 */
internal class CmsCategoriesItem(
    private val widget: Widgets,
    private val cmsCategoriesResponse: W0_2<*>?,
    private val navigateToPLP: (clickAction: Any?, navController: Any?) -> Unit,
    private val homeViewModel: HomeViewModel,
    private val navController: NavController,
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        // A null container, background or list, an empty list, or a missing hex all fall back to
        // white. Entries after the first are ignored.
        val color0 = getColor(widget.container?.background?.backgroundColors?.getOrNull(0)?.color0Hex ?: "#FFFFFF")
        // Uses the same first entry as color0, so with only color0Hex set the second color is
        // white.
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
                onShowAll = CmsCategoriesTitleAction(widget, navController),
                cmsResponse = cmsCategoriesResponse,
                componentData = widget.component,
                textStyle = widget.container?.textStyle,
            )
            // Layout defaults: a missing layout gives one column, no distinct first row (the ==
            // true check turns a null flag into false) and a first-row count of 0. For example, a
            // layout with numOfColumns 3 and no other fields passes 3, false and 0.
            GetTopFNVContainer(
                cmsCategoriesResponse = cmsCategoriesResponse,
                container = widget.container,
                componentData = widget.component,
                numOfColumns = widget.layout?.numOfColumns ?: 1,
                isDifferentFirstRow = widget.layout?.isDifferentFirstRow == true,
                firstRowNumOfColumns = widget.layout?.firstRowNumOfColumns ?: 0,
                navigateToPLP = navigateToPLP,
                homeViewModel = homeViewModel,
            )
        }
    }
}
