/*
 * Forces the redeemable constraint layout to redo its work: flipping the boolean invalidates
 * readers of that state, and the constraint set is also marked dirty.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RedeemableConstraintRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
