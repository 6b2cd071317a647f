package com.briberel.android.ui.common_ui.cms.components.header

import W.W0_2
import androidx.navigation.NavController
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

/**
 * Inputs are fixed at construction, so a newer W0_2 or controller needs a new instance.
 */
internal class HomeHeaderAddressClick(private val fetchCartResponse: W0_2, private val cartViewModel: NewCartViewModel, private val navController: NavController) : () -> Unit {
    override fun invoke() = onAddressClick(fetchCartResponse, cartViewModel, navController)
}
