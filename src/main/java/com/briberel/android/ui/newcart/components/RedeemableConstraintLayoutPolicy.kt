/*
 * Custom measure policy for the redeemable option's constraint layout. It measures all children
 * against the constraint set through the shared Measurer and sizes the layout to the result. It
 * then places the children with a block that asks the same Measurer to lay them out.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Measurer

class RedeemableConstraintLayoutPolicy(
    private val contentTracker: MutableState<Any?>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSet,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Any?>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states makes this measure pass re-run when they change
        @Suppress("UNUSED_VARIABLE")
        val accessContentTracker = contentTracker.value
        // The placement block below calls performLayout on this same Measurer, so this measure
        // call has to run first.
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )

        // This read comes after measuring, but it still ties this pass to the remeasure requester
        // that is toggled elsewhere.
        @Suppress("UNUSED_VARIABLE")
        val accessRemeasureRequesterState = remeasureRequesterState.value

        // The width and height come straight from the Measurer's result.
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = RedeemableConstraintMeasureBlock(measurer, measurables)
        )
    }
}
