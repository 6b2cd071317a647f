/*
 * Feeds the bill breakdown card. Each composition pulls the net payable amount and the cart totals
 * list from the shared cart response, then hands them to NewBillingCardDetails with a remembered
 * price-info callback.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.data.model.cartV3.AdditionalInfo
import com.briberel.android.domain.Resource

internal class BillingCardDetailsItem(private val fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
                                      private val priceInfoClick: (AdditionalInfo) -> Unit) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val netAmountPayableInfo = fetchCartResponse.value?.data?.netAmountPayable
        val cartTotals = fetchCartResponse.value?.data?.cartTotals

        val onPriceInfoClick = remember(priceInfoClick) { { additionalInfo: AdditionalInfo -> priceInfoClick(additionalInfo) } }
        NewBillingCardDetails(
            payable = netAmountPayableInfo,
            billingTotal = cartTotals?.filterNotNull(),
            priceInfoClick = onPriceInfoClick
        )
    }

}
