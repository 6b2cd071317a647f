/*
 * Returns a callback that writes each visibility value it receives into the passed
 * balloonEventPacking flag.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.runtime.MutableState

internal fun PlatformFeeToggle(
    balloonEventPacking: MutableState<Boolean>) = { isShown: Boolean ->
    balloonEventPacking.value = isShown
}
