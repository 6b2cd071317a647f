/*
 * Links all four edges to the matching edges of one reference. The opposing links on each axis
 * center the element over that reference, which is the map in the layout.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import kotlin.jvm.internal.Lambda

/**
 * Centers the pin on the map.
 */
internal class MapViewMapPinConstraints(
    private val map: ConstrainedLayoutReference
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(map.top)
        constrainAs.bottom.linkTo(map.bottom)
        constrainAs.start.linkTo(map.start)
        constrainAs.end.linkTo(map.end)
    }
}
