/*
 * Offers its fixed ConstraintSet to the channel on each call.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

class HomeHeaderConstraintLayoutUpdate(
    private val channel: Channel<ConstraintSet>, private val constraintSet: ConstraintSet
) : () -> Unit {
    override fun invoke() {
        // trySend never suspends, and its result is ignored here.
        channel.trySend(constraintSet)
    }
}
