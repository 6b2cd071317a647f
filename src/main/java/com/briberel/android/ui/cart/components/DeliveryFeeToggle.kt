/*
 * Returns a callback that writes each visibility value it receives into the delivery-fee flag.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.runtime.MutableState

internal fun DeliveryFeeToggle(
    balloonEventDeliveryFee: MutableState<Boolean>) = { isShown: Boolean ->
    balloonEventDeliveryFee.value = isShown
}
