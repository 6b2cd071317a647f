/*
 * Adapts the ConstraintLayout Measurer into a placement-scope lambda that, when run, places the
 * captured measurables through the measurer; the file-level suppression lets it reach library
 * members not normally visible outside the library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.briberel.android.ui.address.maplocation.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutMeasure(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) :
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            placementScope.performLayout(measurables)
        }
    }
}
