/*
 * Sends a payment_mode analytics event with the source set to cart_page. The event carries the
 * customer ID, name and phone number and the outlet ID, all read from the view model's data store
 * helper. It also carries the code of the selected payment option.
 */
package com.briberel.android.ui.newcart.components

import com.briberel.android.data.model.cartV3.CartV3PaymentModes
import com.briberel.android.data.model.cartV3.CartV3PaymentOption
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import pa.d_2

private suspend fun trackPaymentModeSelected(
    cartViewModel: NewCartViewModel,
    paymentModes: CartV3PaymentModes?
) {
    val customerID = cartViewModel.dataStoreHelper.getCustomerID()
    val customerName = cartViewModel.dataStoreHelper.getFullName()
    val customerNo = cartViewModel.dataStoreHelper.getUserPhoneNumber()
    val outletId = cartViewModel.dataStoreHelper.getOutletID()
    // The first option marked selected supplies the code. Null modes, null options or no selection
    // leave the code null, and that null is still passed as payment_selected.
    val paymentMode = paymentModes?.paymentOptions?.firstOrNull { option: CartV3PaymentOption? -> option?.isSelected == true }?.code

    AppsEventsForAnalytics.trackEvent(
        "payment_mode",
        d_2.d(
            Pair("source", "cart_page"),
            Pair("customer_id", customerID),
            Pair("customer_name", customerName),
            Pair("customer_number", customerNo),
            Pair("assigned_store", outletId),
            Pair("payment_selected", paymentMode)
        )
    )
}
