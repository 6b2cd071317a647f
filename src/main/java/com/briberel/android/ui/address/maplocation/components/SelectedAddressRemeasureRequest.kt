/*
 * Requests a remeasure by inverting the Boolean that SelectedAddressConstraintPolicy reads while
 * measuring, and it marks the constraint set dirty.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class SelectedAddressRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.let { it.value = !it.value }
        // Marking the set dirty makes the next measure pass treat the constraints as changed, not
        // only the state value.
        constraintSet.knownDirty = true
    }
}
