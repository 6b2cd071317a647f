/*
 * Forces a new measurement by flipping the flag that the measure policy reads, and marks the
 * constraint set dirty so it's rebuilt.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {

    override fun invoke() {
        // Flipping means true becomes false and false becomes true, so the write always changes
        // the value.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
