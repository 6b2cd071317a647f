package com.briberel.android.ui.cart.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel

/** Animation logic
 *
 * Whenever [channel] receives a [ConstraintSet], runs a transition animation to that set
 * of constraints, from the current or latest previously received [ConstraintSet].
 */
internal suspend fun DeliveryModeItemConstraintAnimation(
    channel: Channel<ConstraintSet>,
    direction: MutableIntState,
    progress: Animatable<Float, *>,
    animateChangesSpec: AnimationSpec<Float>,
    finishedAnimationListener: (()->Unit)?,
    startConstraint: MutableState<ConstraintSet?>,
    endConstraint: MutableState<ConstraintSet?>
) {
    for (set in channel) {
        // Prefer a newer buffered ConstraintSet if one is waiting, so only one animation runs.
        var newStartEnd: ConstraintSet = channel.tryReceive().getOrNull() ?: set

        // Skip sets equal to the one at the resting end, so a repeated send does not restart the
        // animation.
        if (newStartEnd != (if (direction.intValue == 1) startConstraint.value else endConstraint.value)) {
            // This set wasn't previously received, update the corresponding non-animating state.
            if (direction.intValue == 1) {
                endConstraint.value = newStartEnd
            } else {
                startConstraint.value = newStartEnd
            }

            // With direction 1, the new set goes to the end and progress animates to 1. With
            // direction 0, it goes to the start and progress animates to 0. Flipping direction
            // afterwards makes the next set fill the opposite end.
            progress.animateTo(direction.intValue.toFloat(), animateChangesSpec)
            direction.intValue = if (direction.intValue == 1) 0 else 1
            // Runs only after animateTo returns normally. If the animation is cancelled, the
            // listener never fires.
            finishedAnimationListener?.invoke()
        }
    }
}
