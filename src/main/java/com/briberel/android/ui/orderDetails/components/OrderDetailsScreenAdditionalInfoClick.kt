/*
 * Wraps a one-argument callback and forwards each AdditionalInfo to it unchanged, including null,
 * with no checks or exception handling.
 */
package com.briberel.android.ui.orderDetails.components

import com.briberel.android.data.model.cartV3.AdditionalInfo

private class OrderDetailsScreenAdditionalInfoClick(
    private val additionalInfoClick: Function1<AdditionalInfo?, Unit>,
) : Function1<AdditionalInfo?, Unit> {
    override fun invoke(info: AdditionalInfo?) {
        additionalInfoClick.invoke(info)
    }
}
