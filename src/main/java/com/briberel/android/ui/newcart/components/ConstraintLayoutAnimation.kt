/*
 * Animates a two-state constraint layout, one change at a time, for each constraint set received
 * on the channel. The direction flag records which of the two constraint slots is on screen. Each
 * new target is written into the other slot, progress animates toward that side (0 or 1), then the
 * flag flips and the listener fires.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

internal suspend fun animateConstraintChanges(
    channel: Channel<ConstraintSet>,
    direction: MutableIntState,
    progress: Animatable<Float, AnimationVector1D>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    `startConstraint$delegate`: MutableState<ConstraintSet>,
    `endConstraint$delegate`: MutableState<ConstraintSet>
) {
    val iterator = channel.iterator()
    while (iterator.hasNext()) {
        var constraints = iterator.next()
        // Skip ahead to the most recent pending constraint set, if any
        var newContent = channel.tryReceive().getOrNull()
        if (newContent != null) {
            constraints = newContent
        }
        // With direction 1 the start slot is shown and progress rests at 0. A new set goes into
        // the end slot, progress animates to 1.0, and direction becomes 0, so the end slot now
        // counts as shown.
        val displayedConstraints = when (direction.intValue) {
            1 -> `startConstraint$delegate`.value
            else -> `endConstraint$delegate`.value
        }
        // A target that is already on screen needs no animation, so the loop waits for the next
        // set.
        if (constraints == displayedConstraints) {
            continue
        }
        when (direction.intValue) {
            1 -> `endConstraint$delegate`.value = constraints
            else -> `startConstraint$delegate`.value = constraints
        }
        progress.animateTo(direction.intValue.toFloat(), animateChangesSpec)
        direction.intValue = if (direction.intValue == 1) 0 else 1
        finishedAnimationListener?.invoke()
    }
}
