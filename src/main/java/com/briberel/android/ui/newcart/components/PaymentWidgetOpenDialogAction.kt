/*
 * Click action for the payment method selector: unless it is disabled, it opens the payment dialog
 * and then refreshes the payment modes in a coroutine on the given scope.
 */
package com.briberel.android.ui.newcart.components

import com.briberel.android.data.model.cartV3.CartV3PaymentModes
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PaymentWidgetOpenDialogAction(
    private val disable: Boolean?,
    private val openPaymentDialog: () -> Unit,
    private val scope: CoroutineScope,
    private val cartViewModel: NewCartViewModel,
    private val paymentModes: CartV3PaymentModes?
) : () -> Unit {
    override fun invoke() {
        // A null disable flag counts as enabled.
        if (disable != true) {
            openPaymentDialog()
            scope.launch {
                updatePaymentModes(cartViewModel, paymentModes)
            }
        }
    }
}
