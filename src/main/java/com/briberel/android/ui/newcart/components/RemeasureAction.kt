/*
 * Toggles the remeasure flag that ConstraintLayoutMeasurePolicy reads during measure (false
 * becomes true, true becomes false), then sets constraintSet.d to true.
 */
package com.briberel.android.ui.newcart.components

import W.d0_2
import l1.r_2

class RemeasureAction(private val remeasureRequesterState: d0_2<Boolean>, private val constraintSet: r_2) :
    Function0<Unit> {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.d = true
    }
}
