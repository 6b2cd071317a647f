/*
 * Measure policy for a constraint layout: measurer.i sizes the children against constraintSet, and
 * r builds the result from that size and a ConstraintPlacement over the same measurables.
 */
package com.briberel.android.ui.newcart.components

import G0.N_2
import G0.O_2
import G0.P_2
import G0.Q_2
import W.d0_2
import l1.A_2
import l1.r_2
import v9.t_2

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: d0_2<Unit>,
    private val measurer: A_2,
    private val constraintSet: r_2,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: d0_2<Boolean>
) :
    O_2 {
    override fun Q_2.measure(measurables: List<N_2>, constraints: Long): P_2 {
        // The value is discarded; reading it links this pass to contentTracker, which
        // ReservedItemsContent writes on each composition.
        contentTracker.value
        // Width and height come packed into one long
        val layoutSize = measurer.i(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        remeasureRequesterState.value
        val placement = ConstraintPlacement(measurer = measurer, measurables = measurables)
        // Example: 0x0000012C000000C8 splits into 300 (high 32 bits, width) and 200 (low 32 bits,
        // height).
        return r((layoutSize shr 32).toInt(), (layoutSize and 0xffffffffL).toInt(), t_2.a, placement)
    }
}
