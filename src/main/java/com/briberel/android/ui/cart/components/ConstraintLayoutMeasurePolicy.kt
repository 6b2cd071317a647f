/*
 * Measure policy for a constraint layout. It passes the incoming measurables and constraints to
 * the Measurer, which solves the constraint set and returns the layout size. It then places the
 * children through ConstraintLayoutMeasureBlock. Reading contentTracker and
 * remeasureRequesterState during measure lets writes from the content composable and from
 * RemeasureAction trigger a new measurement.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        list: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states makes this measurement observe their changes
        @Suppress("UNUSED_EXPRESSION")
        contentTracker.value
        // The measurer keeps the solved result that the placement block later reads, so placement
        // must follow this call with the same list.
        val size = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = list,
            optimizationLevel = optimizationLevel
        )
        @Suppress("UNUSED_EXPRESSION")
        remeasureRequesterState.value
        // No alignment lines are reported, so a parent can't align to this layout's baselines.
        return layout(
            size.width,
            size.height,
            emptyMap(),
            ConstraintLayoutMeasureBlock(measurer, list)
        )
    }
}
