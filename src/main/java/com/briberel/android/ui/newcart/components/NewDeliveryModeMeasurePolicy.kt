/*
 * Measures and places a constraint-based layout by handing both passes to a Measurer, using a
 * fixed ConstraintSet and optimization level. Reading the tracked state first ties measurement to
 * that state. The measurer's packed size result is split into a width and a height, and placement
 * is left to performLayout on the same measurables.
 */
package com.briberel.android.ui.newcart.components

import constraintlayout.ConstraintSet
import constraintlayout.Measurer
import layout.Constraints
import layout.Measurable
import layout.MeasurePolicy
import layout.MeasureResult
import layout.MeasureScope
import runtime.MutableState

class NewDeliveryModeMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the value, even though it is unused, records a state read during measurement, so
        // a change to this state makes Compose measure this layout again.
        contentTracker.value
        // performMeasure returns one Long; for a 300 by 120 result the value is 300 shl 32 or 120,
        // which the shift and mask below turn back into 300 and 120.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Width and height are packed into the high and low 32 bits
        return layout(
            (layoutSize shr 32).toInt(),
            (layoutSize and 0xffffffffL).toInt(),
            emptyMap()
        ) {
            // Runs in the placement step, after measuring, and hands placement to the measurer
            // with the same measurables list that was passed to performMeasure.
            measurer.performLayout(this, measurables)
        }
    }

}
