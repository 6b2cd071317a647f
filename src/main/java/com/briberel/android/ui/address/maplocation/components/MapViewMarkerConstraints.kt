/*
 * Puts the pin bubble above a reference, centered horizontally on it, with a gap taken from a
 * dimension resource. The bubble's visibility follows isMovingDelegate.
 */
package com.briberel.android.ui.address.maplocation.components

import android.content.res.Resources

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility

import com.briberel.android.R

import kotlin.jvm.internal.Lambda

internal class MapViewMarkerConstraints(
    private val marker: ConstrainedLayoutReference,
    private val res: Resources,
    private val isMovingDelegate: MutableState<Boolean>
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        val markerPadding = res.getDimension(R.dimen.map_cp_marker_padding)
        // The resource comes back in pixels and is divided by density to get dp. For example, 24
        // pixels at density 3 gives 8.dp.
        constrainAs.bottom.linkTo(marker.top, (markerPadding / res.displayMetrics.density).dp)
        constrainAs.start.linkTo(marker.start)
        constrainAs.end.linkTo(marker.end)
        // The bubble is hidden while the map is being moved
        val markerVisibility = if (isMovingDelegate.value) Visibility.Gone else Visibility.Visible
        // The state is read when the block runs, and false gives Visible.
        constrainAs.visibility = markerVisibility
    }
}
