/*
 * One-argument lambda used for placement: its untyped invoke casts the argument to a0_2 and passes
 * it, with the measured children, to measurer.h.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import G0.N_2
import G0.a0_2
import H9.c_2
import kotlin.jvm.internal.Lambda
import l1.A_2

class ConstraintLayoutMeasureBlock(
    private val measurer: A_2,
    private val measurables: List<N_2>
) : Lambda<Any?>(1), c_2 {
    override fun invoke(placementScope: Any?): Any? {
        invoke(placementScope as a0_2)
        return u9.A_2.a
    }

    fun invoke(placementScope: a0_2) {
        measurer.h(placementScope, measurables)
    }
}
