/*
 * Builds the view-cart button for one cart response. Unit count and delivery info come from the
 * response, while the total, saved amount and cart ID are read from the fragment's cart view model
 * whenever this composes. Tapping the button launches a coroutine on the fragment's lifecycle
 * scope that navigates to the cart screen.
 */
package com.briberel.android.ui.plp.fragment

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.data.model.cart.CartLineAlerts
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.ui.plp.components.ViewCartButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Compose content of the view-cart button shown for a cart response.
internal class PLPFragmentCartContent(
    private val response: CartResponse,
    private val fragment: PLPFragment,
    private val isDeliveryFree: Boolean?,
    private val alerts: List<CartLineAlerts?>?,
) {

    @Composable
    operator fun invoke() {
            // A null amount is passed as null rather than as text. Null entries in the alert list
            // are dropped, and a null list becomes an empty one.
            ViewCartButton(
                totalCount = response.totalUnits,
                totalPrice = fragment.cartViewModel.totalAmount.value?.toString(),
                onButtonClick = {
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        // This runs on the main dispatcher inside the fragment's lifecycle scope,
                        // so it is cancelled if that lifecycle is destroyed first.
                        fragment.navController.navigate(R.id.action_global_newCartFragment)
                    }
                },
                isDeliveryFree = isDeliveryFree,
                isPDP = false,
                amtSaved = fragment.cartViewModel.savedAmount.value?.toString(),
                cartAlert = alerts?.filterNotNull() ?: emptyList(),
                cartId = fragment.cartViewModel.cartId,
                deliveryChargesInfo = response.deliveryChargesInfo
            )
    }
}
