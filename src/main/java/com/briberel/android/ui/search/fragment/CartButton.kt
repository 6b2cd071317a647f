/*
 * Renders the search screen's view-cart button from the cart response and cart view model values,
 * and navigates to the cart screen when it is pressed.
 */
package com.briberel.android.ui.search.fragment

import androidx.compose.runtime.Composable
import com.briberel.android.R
import com.briberel.android.data.model.cart.CartLineAlerts
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.plp.components.ViewCartButton

@Composable
fun SearchFragment.CartButton(
    resource: Resource<CartResponse?>,
    isDeliveryFree: Boolean?,
    alerts: List<CartLineAlerts?>?
) {
    // Units and delivery info are null while response data is absent; alerts must be non-null
    // here, and only its null entries are dropped.
    ViewCartButton(
        resource.data?.totalUnits,
        cartViewModel.totalAmount.value?.toString(),
        {
            navController.navigate(
                R.id.action_global_newCartFragment,
            )
        },
        isDeliveryFree,
        amtSaved = cartViewModel.savedAmount.value?.toString(),
        cartAlert = alerts!!.filterNotNull(),
        cartId = cartViewModel.cartId,
        deliveryChargesInfo = resource.data?.deliveryChargesInfo

    )
}
