/*
 * Measures a constraint layout by handing the incoming constraints, layout direction,
 * constraintSet, children and optimizationLevel to measurer.i. It then sizes the result from the
 * packed Long and places the children through measurer.h. The four intrinsic size queries all
 * delegate to A0.a_2 helpers with this policy. contentTracker and remeasureRequesterState are read
 * at the start of each measure; ConstraintLayoutContent writes a contentTracker and
 * ConstraintLayoutRemeasure flips a remeasureRequesterState.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import A0.a_2
import G0.N_2
import G0.O_2
import G0.P_2
import G0.Q_2
import G0.a0_2
import G0.p_2
import W.d0_2
import l1.A_2
import l1.r_2
import v9.t_2

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: d0_2,
    private val measurer: A_2,
    private val constraintSet: r_2,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: d0_2,
) : O_2 {
    override fun maxIntrinsicHeight(
        scope: p_2,
        measurables: List<*>,
        width: Int,
    ): Int = a_2.b(this, scope, measurables, width)

    override fun maxIntrinsicWidth(
        scope: p_2,
        measurables: List<*>,
        height: Int,
    ): Int = a_2.e(this, scope, measurables, height)

    override fun measure_3p2s80s(
        scope: Q_2,
        measurables: List<N_2>,
        constraints: Long,
    ): P_2 {
        // The value is discarded, and the call is kept only for the read itself; the same holds
        // for remeasureRequesterState below.
        contentTracker.getValue()
        val measureResult = measurer.i(
            constraints,
            scope.getLayoutDirection(),
            constraintSet,
            measurables,
            optimizationLevel,
        )

        remeasureRequesterState.getValue()
        // The packed result holds the width in the high and the height in the low 32 bits
        return scope.r(
            (measureResult shr 32).toInt(),
            (measureResult and 4294967295L).toInt(),
            t_2.a,
            { placementScope: a0_2 -> measurer.h(placementScope, measurables) },
        )
    }

    override fun minIntrinsicHeight(
        scope: p_2,
        measurables: List<*>,
        width: Int,
    ): Int = a_2.h(this, scope, measurables, width)

    override fun minIntrinsicWidth(
        scope: p_2,
        measurables: List<*>,
        height: Int,
    ): Int = a_2.k(this, scope, measurables, height)
}
