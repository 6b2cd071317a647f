/*
 * Marks the cart view model as coming from the cart, then opens the quick location selection
 * dialog.
 */
package com.briberel.android.ui.newcart

import com.briberel.android.R

class SetFromCartAndNavigate(private val fragment: NewCartFragment) : () -> Unit {
    override fun invoke() {
        fragment.cartViewModel.fromCart = true
        fragment.navController.navigate(R.id.action_global_to_quick_slelect_location_dialog, null)
    }
}
