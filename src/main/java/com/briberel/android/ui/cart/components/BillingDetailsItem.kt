/*
 * Renders a cart billing-summary row as lazy-list item content, passing the cart's totals, payment
 * totals, net payable, unit count and loyalty points to BillingCardDetails together with the
 * price-info click handler.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.briberel.android.data.model.cartV2.CartDetailsResponse

internal class BillingDetailsItem(
    private val fetchCartResponse: CartDetailsResponse?,
    private val priceInfoClick: (Any?, Any?, Any?) -> Unit,
) : Function3<LazyItemScope?, Composer?, Int?, Unit> {
    @Composable
    override fun invoke(
        `$this$item`: LazyItemScope?,
        `$composer`: Composer?,
        `$changed`: Int?,
    ) {
        // Each field is read through a safe call, so when fetchCartResponse is null every value
        // reaches BillingCardDetails as null.
        BillingCardDetails(
            fetchCartResponse?.cartTotals,
            fetchCartResponse?.paymentTotals,
            fetchCartResponse?.netPayable,
            fetchCartResponse?.totalUnits,
            fetchCartResponse?.gainingLoyaltyPoints,
            priceInfoClick,
        )
    }
}
