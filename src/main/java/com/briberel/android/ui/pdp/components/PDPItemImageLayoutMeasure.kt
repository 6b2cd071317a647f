/*
 * Forwards the placement scope it is invoked with, together with the measurables list captured at
 * construction, to measurer.h. It keeps no other state.
 */
package com.briberel.android.ui.pdp.components

import G0.a0_2
import kotlin.jvm.internal.Lambda
import l1.A_2

class PDPItemImageLayoutMeasure(
    private val measurer: A_2,
    private val measurables: List<*>
) : Lambda<Unit>(1), (a0_2) -> Unit {

    override fun invoke(placementScope: a0_2) {
        measurer.h(placementScope, measurables)
    }
}
