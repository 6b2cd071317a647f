/*
 * Shows the redeemable payment options from the shared cart response. Each toggle from the view
 * becomes a call to the update callback with the option's code, its id and its new selection
 * state.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import android.util.Log
import com.briberel.android.data.model.cartV3.CartV3RedeemablePaymentOption
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource

/**
 * The update callback takes the toggled option's code, its payment option id and whether it is now
 * selected, in that order.
 */
internal class RedeemablePaymentsItem(private val fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
                                      private val updatePaymentMethods: (String?, String?, Boolean) -> Unit) {
    @Composable
    operator fun invoke(item: LazyItemScope) {

        val redeemablePaymentOptions =
                fetchCartResponse.value?.data?.redeemablePaymentOptions
        // The view reports a third Boolean that is ignored here. A null option forwards a null
        // code and id, and the callback runs before the debug log line.
        val onPaymentMethodsUpdate: (CartV3RedeemablePaymentOption?, Boolean, Boolean) -> Unit =
                remember(updatePaymentMethods) {
                    { option: CartV3RedeemablePaymentOption?, isSelected: Boolean, _: Boolean ->
                        updatePaymentMethods.invoke(option?.code, option?.paymentOptionId, isSelected)
                        Log.d("payment_method", "${option?.code} ${option?.paymentOptionId} $isSelected")
                    }
                }
        // Null options are filtered out first; a null list is passed through as null.
        NewRedeemablePaymentsView(list = redeemablePaymentOptions?.filterNotNull(),
                updatePaymentMethods
                = onPaymentMethodsUpdate)
    }

}
