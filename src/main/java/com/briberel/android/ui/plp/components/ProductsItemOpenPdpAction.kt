package com.briberel.android.ui.plp.components

import com.briberel.android.data.model.common.Products

/**
 * Click action that forwards [products] to [openPDP].
 */
internal class ProductsItemOpenPdpAction(
    private val openPDP: (Products) -> Unit,
    private val products: Products
) : () -> Unit {
    override fun invoke() {
        // Always forwards the products given at construction; the reference never changes.
        openPDP(products)
    }
}
