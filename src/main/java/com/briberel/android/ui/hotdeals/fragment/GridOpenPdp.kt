/*
 * Opens the product detail dialog through the fragment for a tapped grid product.
 */
package com.briberel.android.ui.hotdeals.fragment

import com.briberel.android.data.model.common.Products

internal class GridOpenPdp(
    private val fragment: HotDealsFragment,
) : (Products) -> Unit {

    override fun invoke(products: Products) {
        fragment.openPdpDialog(products)
    }
}
