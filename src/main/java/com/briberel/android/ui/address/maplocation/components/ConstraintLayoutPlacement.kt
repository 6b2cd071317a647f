/*
 * Places the children by handing the placement scope, and the measurables captured at measure
 * time, to the measurer's h method.
 */
package com.briberel.android.ui.address.maplocation.components

import G0.N_2
import G0.a0_2
import l1.A_2

internal class ConstraintLayoutPlacement(private val measurer: A_2, private val measurables: List<N_2>) : Function1<a0_2, Unit> {
    override fun invoke(placementScope: a0_2) {
        measurer.h(placementScope, measurables)
    }
}
