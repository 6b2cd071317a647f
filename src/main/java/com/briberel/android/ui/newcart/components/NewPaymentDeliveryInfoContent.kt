package com.briberel.android.ui.newcart.components

import W.W0_2
import androidx.compose.runtime.Composable
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import w.t_2

@Composable
private fun t_2.NewPaymentDeliveryInfoContent(
    fetchCartResponse: W0_2<*>
) {
    // If the value is not a Resource, or its data is not a cart response, the widget gets null.
    val resource = fetchCartResponse.value as? Resource<*>
    val cartData = resource?.data as? NewCartDetailsV3Response
    val deliveryChargesInfo = cartData?.deliveryChargesInfo

    NewDeliveryInfoLoyaltyPointsWidget(deliveryChargesInfo)
}
