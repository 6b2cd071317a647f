/*
 * No-argument click handler that passes the bound products to openPDP, or does nothing when
 * products is null.
 */
package com.briberel.android.ui.plp.components

import com.briberel.android.data.model.common.Products

class OpenPdpIfPresentFirst(
    private val products: Products?,
    private val openPDP: (product: Products) -> Unit
) : () -> Unit {
    override fun invoke() {
        products?.let { openPDP(it) }

    }
}
