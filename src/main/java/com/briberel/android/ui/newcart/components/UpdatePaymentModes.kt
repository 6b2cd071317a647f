package com.briberel.android.ui.newcart.components

import com.briberel.android.data.model.cartV3.CartV3PaymentModes
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

/**
 * Brings the view model's default payment option in line with the payment modes the widget shows:
 * the selected option, or the first one when none is selected (the rule the cart screen uses).
 * Called from the widget's composition scope, so it runs on the main thread.
 */
internal fun updatePaymentModes(cartViewModel: NewCartViewModel, paymentModes: CartV3PaymentModes?) {
    val options = paymentModes?.paymentOptions ?: return
    cartViewModel.setDefaultSelectedPaymentOption(
        options.firstOrNull { option -> option?.isSelected == true } ?: options.firstOrNull()
    )
}
