/*
 * Exposes the delivery-partner button as a lazy-list item, forwarding its click through a
 * remembered wrapper to the callback given at construction.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class DeliveryPartnerButtonItem(private val openDeliveryIntructionBottomsheet: () -> Unit) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val callback = remember(openDeliveryIntructionBottomsheet) { { openDeliveryIntructionBottomsheet() } }
        NewDeliveryPartnerButton(callback)
    }

}
