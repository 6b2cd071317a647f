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
        // A null value or data gives a null address.
        val address = fetchCartResponse.value?.data?.address

        // The state is read a second time, so deliveryChargesInfo is likewise null when there is
        // no cart response.
        val deliveryChargesInfo = fetchCartResponse.value?.data?.deliveryChargesInfo

        AddressChangeWidget(
            address,
            onAddressChangeClick,
            null,
            deliveryChargesInfo,
            fetchCartResponse
        )
    }
}
