/*
 * Constrains the map to span the parent's full width and to fill the vertical space between the
 * bottom of the enable-location element and the top of the select-location element.
 */
package com.briberel.android.ui.address.maplocation.components

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R

class MapConstraintBlock(
    private val enableLocationConstraint: ConstrainedLayoutReference,
    private val res: Resources,
    private val selectLoc: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            // Both vertical margins come from the same resource converted from px to dp; if that
            // value is negative, the map extends past its neighbours by that amount instead of
            // leaving a gap.
            top.linkTo(enableLocationConstraint.bottom, Dp(res.getDimension(R.dimen._minus4sdp) / res.displayMetrics.density))
            bottom.linkTo(selectLoc.top, Dp(res.getDimension(R.dimen._minus4sdp) / res.displayMetrics.density))
            width = Dimension.fillToConstraints
            // fillToConstraints on height sizes the map to exactly the space between its two
            // anchors after the margins are applied.
            height = Dimension.fillToConstraints
        }
    }
}
