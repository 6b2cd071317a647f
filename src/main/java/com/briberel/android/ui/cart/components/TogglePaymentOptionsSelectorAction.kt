/*
 * Does the same toggle as TogglePaymentOptionsSelector: it reads the shown flag on each call and
 * asks the view model to set the inverse.
 */
package com.briberel.android.ui.cart.components

import com.briberel.android.ui.cart.viewModel.PaymentViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import runtime.CmsResponse

internal class TogglePaymentOptionsSelectorAction(
    paymentViewModel: PaymentViewModel,
    showPaymentOptionsSelector: CmsResponse<Boolean>
) : Lambda<Unit>(0), Function0<Unit> {

    private val paymentViewModel = paymentViewModel

    private val showPaymentOptionsSelectorDelegate = showPaymentOptionsSelector

    override fun invoke() {
        val shown = readShowPaymentOptionsSelector(showPaymentOptionsSelectorDelegate)
        // When the flag reads null it is treated as false, so the view model is asked to show the
        // options.
        paymentViewModel.setShowPaymentOptions(
            !(shown ?: false)
        )
    }
}
