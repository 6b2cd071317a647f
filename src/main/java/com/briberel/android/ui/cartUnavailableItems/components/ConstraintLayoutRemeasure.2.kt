/*
 * Flips the Boolean in remeasureRequesterState and sets constraintSet.d to true; a non-Boolean
 * value makes the cast throw.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import H9.a_2
import W.d0_2
import l1.r_2

class ConstraintLayoutRemeasure(
    private val remeasureRequesterState: d0_2,
    private val constraintSet: r_2,
) : a_2 {
    override fun invoke() {
        remeasureRequesterState.setValue(!(remeasureRequesterState.getValue() as Boolean))
        constraintSet.d = true
    }
}
