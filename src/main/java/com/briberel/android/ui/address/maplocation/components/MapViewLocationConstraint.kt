/*
 * Places an element centred horizontally in the parent, with its bottom edge a fixed distance
 * above the map's bottom edge.
 */
package com.briberel.android.ui.address.maplocation.components

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.briberel.android.R

class MapViewLocationConstraint(
    private val map: ConstrainedLayoutReference,
    private val res: Resources
) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // No width is set, so the start and end links centre the element at its own size; the
            // margin is the resource converted from px to dp.
            bottom.linkTo(map.bottom, Dp(res.getDimension(R.dimen._10sdp) / res.displayMetrics.density))
        }
    }
}
