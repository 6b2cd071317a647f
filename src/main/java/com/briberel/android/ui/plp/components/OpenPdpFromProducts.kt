/*
 * Binds a non-null products value to openPDP, giving a no-argument click handler that always
 * forwards that product.
 */
package com.briberel.android.ui.plp.components

import com.briberel.android.data.model.common.Products

class OpenPdpFromProducts(
    private val openPDP: (product: Products) -> Unit,
    private val products: Products,
) : () -> Unit {
    override fun invoke() {
        openPDP(products)
    }
}
