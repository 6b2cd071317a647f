/*
 * Adapts a Measurer into a placement lambda that lays out the given measurables when it is
 * invoked.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasureBlock(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    // Places the measured children within the layout
    override fun invoke(scope: Placeable.PlacementScope) {
        // All placement is delegated to the measurer, using the list captured at construction.
        measurer.performLayout(scope, measurables)
    }
}
