/*
 * Fills the view-cart button from two sources. Unit count and delivery-charge info come from the
 * cart resource's data. Totals, savings and cart id come from the activity's cart view model, and
 * a click opens the cart screen.
 */
package com.briberel.android

import androidx.compose.runtime.Composable
import com.briberel.android.data.model.cart.CartLineAlerts
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.plp.components.ViewCartButton

@Composable
internal fun MainActivityCartCountContent(
    cartCountResourceState: Resource<CartResponse?>,
    activity: MainActivity,
    isDeliveryFree: Boolean?,
    alerts: List<CartLineAlerts?>?
) {

    // With no data, the count and delivery info are null. Unset amounts stay null rather than
    // becoming text. Null alerts are dropped, and a null list becomes empty.
    ViewCartButton(
        totalCount = cartCountResourceState
            .data
            ?.totalUnits,

        totalPrice = activity
            .cartViewModel
            .totalAmount
            .value?.toString(),

        onButtonClick = {
            activity
                .navController
                .navigate(
                    resId = R.id.action_global_newCartFragment
                )
        },

        isDeliveryFree = isDeliveryFree,

        amtSaved = activity
            .cartViewModel
            .savedAmount
            .value?.toString(),

        cartAlert = alerts?.filterNotNull() ?: listOf(),
        cartId = activity.cartViewModel.cartId,

        deliveryChargesInfo = cartCountResourceState
            .data
            ?.deliveryChargesInfo
    )
}
