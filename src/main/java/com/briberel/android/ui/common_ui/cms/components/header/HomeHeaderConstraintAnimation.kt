package com.briberel.android.ui.common_ui.cms.components.header

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Two slots take turns. Progress 0 shows startConstraint and 1 shows endConstraint, so each new
 * set goes into the slot not on screen.
 */
suspend fun animateHomeHeaderConstraints(
    channel: Channel<ConstraintSet>,
    direction: MutableIntState,
    progress: Animatable<Float, AnimationVector1D>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet>,
    endConstraint: MutableState<ConstraintSet>
) {
    // Suspends until a set arrives and ends only when the channel is closed.
    for (set in channel) {
        // get the latest one
        val newSet = channel.tryReceive().getOrNull() ?: set
        // check if the new ConstraintSet is the same as one of the already animated sets
        val oldSet = if (direction.intValue == 1) startConstraint.value else endConstraint.value
        // An unchanged set would cause a no-op animation, so it is skipped along with the listener
        // call.
        if (newSet != oldSet) {
            // take a free slot and put the new set there
            if (direction.intValue == 1) {
                // With direction 1, progress is at 0 showing start, so end is the free slot.
                endConstraint.value = newSet
            } else {
                startConstraint.value = newSet
            }
            // start the animation
            progress.animateTo(
                targetValue = direction.intValue.toFloat(),
                animationSpec = animateChangesSpec
            )
            // change the direction for the next constraints change
            direction.intValue = if (direction.intValue == 1) 0 else 1

            finishedAnimationListener?.invoke()
        }
    }
}
