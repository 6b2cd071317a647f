/*
 * Flips the Boolean in remeasureRequesterState, which the measure policy reads while measuring,
 * and sets constraintSet.d to true. A non-Boolean value fails the cast.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import H9.a_2
import W.d0_2
import kotlin.jvm.internal.Lambda
import l1.r_2
import u9.A_2

class ConstraintLayoutRemeasure(
    private val remeasureRequesterState: d0_2<Any?>,
    private val constraintSet: r_2
) : Lambda<Any?>(0), a_2 {
    override fun invoke(): Any? {
        requestRemeasure()
        return A_2.a
    }

    fun requestRemeasure() {
        remeasureRequesterState.value = !(remeasureRequesterState.value as Boolean)
        constraintSet.d = true
    }
}
