/*
 * Measure policy that delegates sizing of the children to measurer with the current constraintSet
 * and optimizationLevel, then reports the resulting size together with a
 * ConstraintLayoutMeasureBlock for placement. Each intrinsic query hands this policy, its scope,
 * the measurables and the size to a helper in A0.a_2.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import A0.a_2
import G0.N_2
import G0.O_2
import G0.P_2
import G0.Q_2
import G0.p_2
import W.d0_2
import l1.A_2
import l1.r_2
import v9.t_2

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: d0_2<Any?>,
    private val measurer: A_2,
    private val constraintSet: r_2,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: d0_2<Any?>
) : O_2 {
    override fun maxIntrinsicHeight(intrinsicScope: p_2, measurables: List<*>, size: Int): Int = a_2.b(
        this,
        intrinsicScope,
        measurables,
        size
    )

    override fun maxIntrinsicWidth(intrinsicScope: p_2, measurables: List<*>, size: Int): Int = a_2.e(
        this,
        intrinsicScope,
        measurables,
        size
    )

    override fun measure_3p2s80s(measureScope: Q_2, measurables: List<N_2>, constraints: Long): P_2 {
        contentTracker.value
        // Result is one Long. For example, 0x00000140000000C8 shifted right by 32 gives width 320,
        // and its low 32 bits give height 200.
        val layoutSize = measurer.i(
            constraints,
            measureScope.layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Both state reads here discard their values. The states written by the content lambda and
        // by ConstraintLayoutRemeasure are still read on every measure pass.
        remeasureRequesterState.value
        // Width is packed in the high 32 bits, height in the low 32 bits.
        return measureScope.r(
            (layoutSize shr 32).toInt(),
            (layoutSize and 0xFFFFFFFFL).toInt(),
            t_2.a,
            ConstraintLayoutMeasureBlock(measurer, measurables)
        )
    }

    override fun minIntrinsicHeight(intrinsicScope: p_2, measurables: List<*>, size: Int): Int = a_2.h(
        this,
        intrinsicScope,
        measurables,
        size
    )

    override fun minIntrinsicWidth(intrinsicScope: p_2, measurables: List<*>, size: Int): Int = a_2.k(
        this,
        intrinsicScope,
        measurables,
        size
    )
}
