/*
 * Renders the redeemable payment options of the cart as lazy-list item content, with the handler
 * that updates payment methods.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.briberel.android.data.model.cartV2.CartDetailsResponse

internal class RedeemablePaymentsItem(
    private val fetchCartResponse: CartDetailsResponse?,
    private val updatePaymentMethods: (Any?, Any?, Any?) -> Unit,
) : Function3<LazyItemScope?, Composer?, Int?, Unit> {
    @Composable
    override fun invoke(
        `$this$item`: LazyItemScope?,
        `$composer`: Composer?,
        `$changed`: Int?,
    ) {
        // If fetchCartResponse is null, the view receives null options; the three-argument handler
        // is passed through without being called here.
        RedeemablePaymentsView(
            fetchCartResponse?.redeemablePaymentOptions,
            updatePaymentMethods,
        )
    }
}
