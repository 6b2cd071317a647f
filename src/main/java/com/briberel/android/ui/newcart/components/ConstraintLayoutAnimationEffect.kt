/*
 * Consumes constraint sets from a channel and animates between two slots, start and end. direction
 * says which slot is shown: at 1 the start slot, otherwise the end slot. Each new set goes into
 * the other slot, progress animates to direction as a float, then direction flips and the listener
 * runs.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun animateDeliveryModeChanges(
    channel: ReceiveChannel<ConstraintSet>,
    direction: MutableIntState,
    progress: Animatable<Float, AnimationVector1D>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: MutableState<ConstraintSet?>,
    endConstraint: MutableState<ConstraintSet?>
) {
    // Suspends for each element and returns only when the channel closes.
    for (newConstraintSet in channel) {
        // Prefer an already buffered update over the one just received
        val bufferedValue = channel.tryReceive().getOrNull()
        val next = bufferedValue ?: newConstraintSet
        val currentState = when (direction.intValue) {
            1 -> startConstraint.value
            else -> endConstraint.value
        }
        // Equal sets are skipped, leaving slots, progress and direction unchanged.
        if (next != currentState) {

            when (direction.intValue) {
                1 -> endConstraint.value = next
                else -> startConstraint.value = next
            }

            progress.animateTo(
                targetValue = direction.intValue.toFloat(),
                animationSpec = animateChangesSpec
            )
            // Example: at 1, end gets the set, progress goes to 1f and direction becomes 0, so the
            // next change fills start and animates back to 0f.
            if (direction.intValue == 1) {
                direction.intValue = 0
            } else {
                direction.intValue = 1
            }
            finishedAnimationListener?.invoke()
        }
    }
}
