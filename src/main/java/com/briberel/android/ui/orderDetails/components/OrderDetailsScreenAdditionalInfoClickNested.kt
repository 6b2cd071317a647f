/*
 * Wraps a one-argument callback and passes each possibly null AdditionalInfo straight through to
 * it, adding no filtering or error handling.
 */
package com.briberel.android.ui.orderDetails.components

import com.briberel.android.data.model.cartV3.AdditionalInfo

private class OrderDetailsScreenAdditionalInfoClickNested(
    private val additionalInfoClick: Function1<AdditionalInfo?, Unit>,
) : Function1<AdditionalInfo?, Unit> {
    override fun invoke(info: AdditionalInfo?) {
        additionalInfoClick.invoke(info)
    }
}
