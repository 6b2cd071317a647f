/*
 * Gives a second, separate function object whose invoke passes the same three captured inputs to
 * onAddressClick.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel

internal class HomeHeaderAddressClick3(private val fetchCartResponse: State<Resource<CartResponse?>?>, private val cartViewModel: NewCartViewModel, private val navController: NavController) : () -> Unit {
    /**
     * Nothing is read or copied here, because each call forwards the references it was built with.
     */
    override fun invoke() = onAddressClick(fetchCartResponse, cartViewModel, navController)
}
