/*
 * A placement callback that holds a measurer and a list of measurables. When it is run with a
 * placement scope, it passes the scope and the list to the measurer's h.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable

import kotlin.jvm.internal.Lambda

import l1.A_2

/**
 * Places the measured children of the map screen's ConstraintLayout.
 */
internal class MapViewMeasureLambda(
    private val measurer: A_2,
    private val measurables: List<Measurable>
) : Lambda<Unit>(1), (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.h(placementScope, measurables)
    }
}
