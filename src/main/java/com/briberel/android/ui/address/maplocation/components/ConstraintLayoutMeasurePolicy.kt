/*
 * Measures the children by passing the incoming constraints, layout direction, constraint set and
 * optimization level to one measurer. It returns that measurer's packed size together with a
 * ConstraintLayoutPlacement built on the same measurer and measurables list. Intrinsic size
 * queries are sent to A0.a_2 helpers, with this policy passed along.
 */
package com.briberel.android.ui.address.maplocation.components

import G0.N_2
import G0.O_2
import G0.P_2
import G0.Q_2
import G0.p_2
import W.d0_2
import l1.A_2
import l1.r_2

internal class ConstraintLayoutMeasurePolicy(private val contentTracker: d0_2<Unit?>, private val measurer: A_2, private val constraintSet: r_2, private val optimizationLevel: Int, private val remeasureRequesterState: d0_2<Boolean?>) : O_2 {
    override fun maxIntrinsicHeight(scope: p_2, measurables: List<*>, width: Int): Int {
        return A0.a_2.b(this, scope, measurables, width)
    }

    override fun maxIntrinsicWidth(scope: p_2, measurables: List<*>, height: Int): Int {
        return A0.a_2.e(this, scope, measurables, height)
    }

    override fun measure(scope: Q_2, measurables: List<N_2>, constraints: Long): P_2 {
        // The result is discarded, so the read itself is all this line does; keep it in place.
        contentTracker.value
        // Width is packed into the high 32 bits, height into the low 32 bits
        val packedConstraints = measurer.i(constraints, scope.layoutDirection, constraintSet, measurables, optimizationLevel)
        val layoutPlacement = ConstraintLayoutPlacement(measurer, measurables)
        remeasureRequesterState.value
        // Unpacking example: a result of 0x00000064000000C8 gives width 100 from the shift and
        // height 200 from the mask.
        return scope.r((packedConstraints shr 32).toInt(), (packedConstraints and 0xFFFFFFFFL).toInt(), v9.t_2.a, layoutPlacement)
    }

    override fun minIntrinsicHeight(scope: p_2, measurables: List<*>, width: Int): Int {
        return A0.a_2.h(this, scope, measurables, width)
    }

    override fun minIntrinsicWidth(scope: p_2, measurables: List<*>, height: Int): Int {
        return A0.a_2.k(this, scope, measurables, height)
    }
}
