/*
 * Navigates to the product list for a category item without tracking. A null item or id yields an
 * empty id and a null name.
 */
package com.briberel.android.ui.home.components

import com.briberel.android.data.model.home.CMSCategoriesResponseItem

class TopFNVNavigateAction(
    private val navigateToPLP: (String, String?) -> Unit,
    private val item: CMSCategoriesResponseItem?
) : Function0<Unit> {
    override fun invoke(): Unit {
        return navigateToPLP(item?.categoryId.orEmpty(), item?.categoryName)
    }
}
