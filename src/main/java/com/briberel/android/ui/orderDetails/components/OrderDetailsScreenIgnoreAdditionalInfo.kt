/*
 * A callback over a nullable AdditionalInfo that ignores its argument and does nothing.
 */
package com.briberel.android.ui.orderDetails.components

import com.briberel.android.data.model.cartV3.AdditionalInfo

private class OrderDetailsScreenIgnoreAdditionalInfo : Function1<AdditionalInfo?, Unit> {
    override fun invoke(info: AdditionalInfo?) {}
}
