/*
 * Invalidation callback that flips remeasureRequesterState, which the measure policy reads, and
 * marks the inline constraint set dirty so the next measure applies it again. Flipping the value
 * rather than setting true yields a new value on every call, including repeated ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.briberel.android.ui.cart.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class DeliveryInstructionRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        val requested = remeasureRequesterState.value
        remeasureRequesterState.value = requested.not()
        constraintSet.knownDirty = true
    }
}
