/*
 * Reads the delivery charges info from an untyped cart state with safe casts. It passes that value
 * to the loyalty points widget, even when the value is null.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import androidx.compose.animation.AnimatedVisibilityScope

@Composable
internal fun AnimatedVisibilityScope.NewPaymentDeliveryInfoContent(
    fetchCartResponse: State<*>
) {
    // If the value is not a Resource, or its data is not a NewCartDetailsV3Response, the result is
    // null and no exception is thrown.
    val resource = fetchCartResponse.value as? Resource<*>
    val cartData = resource?.data as? NewCartDetailsV3Response
    val deliveryChargesInfo = cartData?.deliveryChargesInfo

    NewDeliveryInfoLoyaltyPointsWidget(deliveryChargesInfo)
}
