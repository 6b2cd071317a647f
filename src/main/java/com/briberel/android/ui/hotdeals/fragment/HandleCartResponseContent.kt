/*
 * Shows the view-cart button, filled from a cart response and the cart view model's current
 * totals.
 */
package com.briberel.android.ui.hotdeals.fragment

import androidx.compose.runtime.Composable
import com.briberel.android.data.model.cart.CartLineAlerts
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.ui.plp.components.ViewCartButton

internal class HandleCartResponseContent(
    private val data: CartResponse,
    private val fragment: HotDealsFragment,
    private val isDeliveryFree: Boolean?,
    private val alerts: List<CartLineAlerts?>?,
) {

    @Composable
    operator fun invoke() {
        // The total and saved amounts are read from the view model rather than from the response,
        // and each becomes null when unset. A null alerts list becomes empty and null entries are
        // dropped, so [a, null] gives [a].
        ViewCartButton(
            data.totalUnits,
            fragment.cartViewModel.totalAmount.value?.toString(),
            HandleCartResponseClick(fragment),
            isDeliveryFree,
            false,
            fragment.cartViewModel.savedAmount.value?.toString(),
            alerts?.filterNotNull() ?: emptyList(),
            fragment.cartViewModel.cartId,
            data.deliveryChargesInfo,
        )
    }
}
