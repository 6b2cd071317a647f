/*
 * Measures the selected-address constraint layout as a MeasurePolicy. Each pass reads two state
 * values so Compose reruns it when the content or the helpers change. The Measurer then sizes the
 * children against the constraint set, and a layout of that size is returned, with placement
 * handed the same measurer and measurables.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class SelectedAddressConstraintPolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        contentTracker.value // This read allows measure to rerun when the content has changed
        // The size comes from solving constraintSet over the measurables within the incoming
        // constraints and the current layout direction, at the given optimizationLevel.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )

        remeasureRequesterState.value // Read so that a change of the helpers triggers a remeasure
        // No alignment lines are reported, so parents get only the width and height measured
        // above.
        return layout(
            size.width,
            size.height,
            emptyMap(),
            SelectedAddressConstraintPlacement(measurer, measurables)
        )
    }
}
