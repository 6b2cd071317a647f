/*
 * Renders the hot-deals category options as a composable, sending each tapped category string back
 * to the fragment.
 */
package com.briberel.android.ui.hotdeals.fragment

import androidx.compose.runtime.Composable
import com.briberel.android.data.model.common.SubCategory
import com.briberel.android.ui.plp.components.CategoryOptionsView

internal class CategoryContent(
    private val items: List<SubCategory>,
    private val fragment: HotDealsFragment,
) {

    @Composable
    operator fun invoke() {
        // A new click handler object is built on each composition, but each one only forwards to
        // the same fragment.
        CategoryOptionsView(items, CategoryStringClick(fragment))
    }
}
