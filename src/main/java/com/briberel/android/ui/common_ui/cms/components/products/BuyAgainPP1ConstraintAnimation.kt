/*
 * Reads constraint sets from channel in a loop. When one differs from the set on the current side,
 * it is stored on the opposite side. Then progress.c gets the direction.g() value and
 * animateChangesSpec, direction flips between 1 and 0, and the optional listener runs.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import U9.g_2
import U9.j_2
import W.a0_2
import W.d0_2
import l1.p_2
import x.c_2
import x.k_2

suspend fun buyAgainPP1ConstraintAnimation(
    channel: g_2<p_2>,
    direction: a0_2,
    progress: c_2,
    animateChangesSpec: k_2,
    finishedAnimationListener: (() -> Unit)?,
    startConstraint: d0_2<p_2?>,
    endConstraint: d0_2<p_2?>
) {
    for (constraintSet in channel) {
        // Prefer a constraint set that is already waiting in the channel
        val latestConstraintSet = j_2.c(channel.i()) as p_2? ?: constraintSet
        val currentConstraintSet = if (direction.g() == 1) {
            startConstraint.value
        } else {
            endConstraint.value
        }

        // Example: direction 1, start holds A, B arrives: end becomes B, progress gets 1f,
        // direction becomes 0; a second B then equals end and is skipped.
        if (latestConstraintSet != currentConstraintSet) {
            // Put the new constraint set on the side the animation moves towards
            if (direction.g() == 1) {
                endConstraint.value = latestConstraintSet
            } else {
                startConstraint.value = latestConstraintSet
            }
            progress.c(direction.g().toFloat(), animateChangesSpec)

            if (direction.g() == 1) {
                direction.h(0)
            } else {
                direction.h(1)
            }
            finishedAnimationListener?.invoke()
        }
    }
}
