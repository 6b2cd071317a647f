package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import android.util.Log
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource

/**
 * The update callback takes the wallet, the requested coin redemption and the points flag, in that
 * order.
 */
internal class RedeemablePaymentsItem(private val fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
                                      private val updatePaymentMethods: (String, String, Boolean) -> Unit) {
    @Composable
    operator fun invoke(item: LazyItemScope) {

        // Null when no cart data is loaded yet.
        val redeemablePaymentOptions =
                fetchCartResponse.value?.data?.redeemablePaymentOptions
        val onPaymentMethodsUpdate =
                remember(updatePaymentMethods) {
                    { myPayWallet: String, requestedCoinsRedemption: String, isGiPointsApplied: Boolean ->
                        updatePaymentMethods.invoke(myPayWallet, requestedCoinsRedemption, isGiPointsApplied)
                        // Runs only after the update call returns; an exception from it skips this
                        // log line.
                        Log.d("payment_method", "$myPayWallet $requestedCoinsRedemption $isGiPointsApplied")
                    }
                }
        NewRedeemablePaymentsView(redeemableOptions = redeemablePaymentOptions,
                updatePaymentMethods
                = onPaymentMethodsUpdate)
    }

}
