/*
 * Callback that opens the payment selection dialog through the fragment's nav controller.
 */
package com.briberel.android.ui.newcart

import com.briberel.android.R

class NavigateToPaymentDialog(private val fragment: NewCartFragment) : () -> Unit {
    override fun invoke() {
        fragment.navController.navigate(R.id.action_select_payment_dialog, null)
    }
}
