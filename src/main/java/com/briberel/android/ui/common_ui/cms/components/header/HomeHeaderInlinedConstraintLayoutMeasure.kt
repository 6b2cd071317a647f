/*
 * Returns a placement lambda that, when run inside a PlacementScope, has the Measurer place the
 * given measurables; the file-level suppression gives access to library members that are otherwise
 * not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.briberel.android.ui.common_ui.cms.components.header

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

fun HomeHeaderInlinedConstraintLayoutMeasure(measurer: Measurer, measurables: List<Measurable>): Placeable.PlacementScope.() -> Unit {
    return {
        // Places the measured children according to the resolved constraints
        with(measurer) { performLayout(measurables) }
    }
}
