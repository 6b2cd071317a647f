/*
 * Measure policy for the new-items layout that gets a root size from measurer.i, using the
 * constraints, layout direction, constraint set, children and optimization level, and lets
 * measurer.g place the children. The contentTracker state is read before measuring and the
 * remeasure flag after it, so a change to either state runs this policy again.
 */
package com.briberel.android.ui.newcart.components

import G0.Measurable
import G0.MeasurePolicy
import G0.MeasureResult
import G0.MeasureScope
import W.MutableState
import androidx.compose.ui.unit.Constraints
import l1.A_2
import l1.r_2

private class NewItemsConstraintMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: A_2,
    private val constraintSet: r_2,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // State reads register this measurement for invalidation when they change
        val dummy = contentTracker.value
        val builder = constraints
        val root = measurer.i(builder, layoutDirection, constraintSet, measurables, optimizationLevel)
        // NewItemsConstraintRemeasure flips this flag, so its invoke forces a fresh measurement
        // here.
        val dummy2 = remeasureRequesterState.value
        // The layout takes root's width and height and reports no alignment lines.
        return layout(root.width, root.height, emptyMap()) {
            measurer.g(this, measurables)
        }
    }
}
