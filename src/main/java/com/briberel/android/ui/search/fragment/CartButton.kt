package com.briberel.android.ui.search.fragment

import androidx.compose.runtime.Composable
import com.briberel.android.R
import com.briberel.android.data.model.cart.CartResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.plp.components.ViewCartButton

@Composable
fun SearchFragment.CartButton(
    resource: Resource<CartResponse>,
    isDeliveryFree: Boolean?,
    alerts: List<String>?
) {
    // alerts must be non-null here, because the !! below throws on null.
    ViewCartButton(
        resource.data.totalUnits,
        cartViewModel.totalAmount.value,
        {
            navController.navigate(
                R.id.action_global_newCartFragment,
            )
        },
        isDeliveryFree,
        savedAmount = cartViewModel.savedAmount.value,
        alerts = alerts!!,
        cartId = cartViewModel.cartId,
        deliveryChargesInfo = resource.data.deliveryChargesInfo

    )
}
