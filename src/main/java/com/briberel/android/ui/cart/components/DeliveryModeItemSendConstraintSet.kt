/*
 * Callback that offers its fixed ConstraintSet to the channel without suspending, for the
 * animation loop that consumes that channel.
 */
package com.briberel.android.ui.cart.components

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

internal class DeliveryModeItemSendConstraintSet(private val channel: Channel<ConstraintSet>, private val constraintSet: ConstraintSet) : () -> Unit {
    override fun invoke() {
        channel.trySend(constraintSet)
    }
}
