package com.briberel.android.ui.newcart.components

import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.briberel.android.data.model.cartV3.NewCartDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.cart.components.AddressChangeWidget
import androidx.compose.animation.AnimatedVisibilityScope

@Composable
internal fun AnimatedVisibilityScope.NewPaymentAddressContent(
    fetchCartResponse: State<Resource<NewCartDetailsV3Response>?>,
    onAddressChangeClick: () -> Unit
) {
    Column {
        // Any failed cast along this chain gives a null address instead of throwing.
        val resource = fetchCartResponse.value as? Resource<*>
        val cartData = resource?.data as? NewCartDetailsV3Response
        val address = cartData?.address

        // This uses the same cast chain on a second read, so deliveryChargesInfo is null whenever
        // the value is not a cart response.
        val resource2 = fetchCartResponse.value as? Resource<*>
        val cartData2 = resource2?.data as? NewCartDetailsV3Response
        val deliveryChargesInfo = cartData2?.deliveryChargesInfo

        AddressChangeWidget(
            address,
            onAddressChangeClick,
            null,
            deliveryChargesInfo,
            fetchCartResponse
        )
    }
}
