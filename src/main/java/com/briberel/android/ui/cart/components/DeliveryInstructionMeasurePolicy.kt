/*
 * Measure policy for the delivery instruction ConstraintLayout. Each pass reads contentTracker,
 * then asks the Measurer to solve constraintSet against the incoming constraints, the layout
 * direction and optimizationLevel, and then reads remeasureRequesterState. The solved size becomes
 * the layout size, and placement is handed to DeliveryInstructionMeasureBlock with the same
 * Measurer and measurables. Because it reads both states, this policy runs again after content
 * recomposition and after a remeasure request from DeliveryInstructionRemeasureAction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.briberel.android.ui.cart.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class DeliveryInstructionMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Reading the state ties this measure pass to content recompositions
        contentTracker.value
        // Solves positions and size in one call; the placement block relies on this result, so it
        // must come before layout().
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Reading the state lets a helper change request a new measure pass
        remeasureRequesterState.value
        // The empty map exposes no alignment lines, so parents cannot align on a baseline of this
        // layout.
        return layout(
            layoutSize.width,
            layoutSize.height,
            emptyMap(),
            DeliveryInstructionMeasureBlock(
                measurer,
                measurables
            )
        )
    }
}
