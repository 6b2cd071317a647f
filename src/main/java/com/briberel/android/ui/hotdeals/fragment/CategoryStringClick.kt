/*
 * Adapts the fragment's onCategoryClick into a plain (String) -> Unit callback for the category
 * list.
 */
package com.briberel.android.ui.hotdeals.fragment

internal class CategoryStringClick(
    private val fragment: HotDealsFragment,
) : (String) -> Unit {

    override fun invoke(catString: String) {
        fragment.onCategoryClick(catString)
    }
}
