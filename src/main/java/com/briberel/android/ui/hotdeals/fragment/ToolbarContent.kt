/*
 * Renders the PLP toolbar for the hot-deals screen with a title, a product count and the
 * fragment's navController.
 */
package com.briberel.android.ui.hotdeals.fragment

import androidx.compose.runtime.Composable
import com.briberel.android.ui.common_ui.toolbars.PLPToolbar

internal class ToolbarContent(
    private val title: String?,
    private val totalCount: Int?,
    private val fragment: HotDealsFragment,
) {

    @Composable
    operator fun invoke() {
        // A null title shows as empty text. A null totalCount throws here, so callers must supply
        // a count.
        PLPToolbar(
            title ?: "",
            totalCount!!,
            fragment.navController,
        )
    }
}
