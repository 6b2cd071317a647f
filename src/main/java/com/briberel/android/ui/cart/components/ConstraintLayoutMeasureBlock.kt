/*
 * Placement lambda that ConstraintLayoutMeasurePolicy hands to layout(). Each call asks the
 * measurer to place the given measurables using the positions it solved during measure.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasureBlock(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}
