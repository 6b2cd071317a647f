package com.briberel.android.ui.common_ui.cms.components.header

import W.W0_2
import androidx.navigation.NavController
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

/**
 * Same forwarding as HomeHeaderAddressClick; inputs are fixed when this instance is built.
 */
internal class HomeHeaderAddressClick2(private val fetchCartResponse: W0_2, private val cartViewModel: NewCartViewModel, private val navController: NavController) : () -> Unit {
    override fun invoke() = onAddressClick(fetchCartResponse, cartViewModel, navController)
}
