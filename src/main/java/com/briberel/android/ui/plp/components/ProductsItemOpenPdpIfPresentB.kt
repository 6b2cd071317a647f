package com.briberel.android.ui.plp.components

import com.briberel.android.data.model.common.Products

/**
 * Click action that opens the PDP for [products]; it does nothing when [products] is null.
 */
internal class ProductsItemOpenPdpIfPresentB(
    private val products: Products?,
    private val openPDP: (Products) -> Unit
) : () -> Unit {
    override fun invoke() {
        // With null products the click does nothing and openPDP is never called.
        products?.let { openPDP(it) }
    }
}
