/*
 * Callback that flips the remeasure flag, which the measure policy reads, and sets the constraint
 * set's d to true.
 */
package com.briberel.android.ui.newcart.components

import W.MutableState
import l1.r_2

private class NewItemsConstraintRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: r_2
) : Function0<Unit> {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.d = true
    }
}
