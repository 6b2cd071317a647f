/*
 * Runs after composition to snapshot the layout scope's container object as a RawConstraintSet and
 * route it either into the start/end states or onto the channel.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ChannelReferenceAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>,
) : () -> Unit {

    override fun invoke() {
        val ref = RawConstraintSet(scope.containerObject.clone())
        // Either state being null counts as a first pass, so a state reset to null elsewhere makes
        // the next call seed again instead of sending.
        if (start.value == null || end.value == null) {
            // The first pass seeds both states; later passes are queued on the channel
            start.value = ref
            // end receives the very instance held by start, so both refer to one snapshot until
            // something replaces either.
            end.value = start.value
        } else {
            // trySend never suspends, and its result isn't checked, so a value the channel refuses
            // is simply lost.
            channel.trySend(ref)
        }
    }
}
