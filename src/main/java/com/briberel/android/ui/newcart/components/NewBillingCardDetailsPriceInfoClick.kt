/*
 * Wraps a price-info click callback as a no-argument function that passes the cart total's
 * additionalInfo when invoked.
 */
package com.briberel.android.ui.newcart.components

import com.briberel.android.data.model.cartV3.CartV3CartTotal

internal class NewBillingCardDetailsPriceInfoClick(
    private val priceInfoClick: (Any?) -> Unit,
    private val cartV3CartTotal: CartV3CartTotal
) : () -> Unit {
    override fun invoke() {
        priceInfoClick(cartV3CartTotal.additionalInfo)
    }
}
