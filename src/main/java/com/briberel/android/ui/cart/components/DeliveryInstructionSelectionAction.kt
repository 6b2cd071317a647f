/*
 * Post-composition callback that snapshots the scope's current constraint container as a
 * RawConstraintSet. While start or end is still null, both are set to the same snapshot; after
 * that, every snapshot is sent to channel for its consumer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.briberel.android.ui.cart.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class DeliveryInstructionSelectionAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet>
) : Function0<Unit> {
    override fun invoke() {
        // The container is cloned so that later edits to the scope do not change a snapshot
        // already stored or sent.
        val nextState = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = nextState
            // end takes start's new value, so both hold the same initial snapshot.
            end.value = start.value
        } else {
            // trySend never suspends or throws; when the channel is full or closed it returns a
            // failed result and that snapshot is not delivered.
            channel.trySend(nextState)
        }
    }
}
