/*
 * Placement step of the redeemable constraint layout: it runs the Measurer's performLayout on this
 * placement scope, so the children measured in the measure pass get placed.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class RedeemableConstraintMeasureBlock(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) {
            placementScope.performLayout(measurables)
        }
    }
}
