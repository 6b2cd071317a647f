/*
 * Constrains an element to sit on the end side of the given icon, vertically aligned with it and
 * stretching to the parent's end.
 */
package com.briberel.android.ui.address.maplocation.components

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R

class LocationIconConstraint(
    private val locationIcon: ConstrainedLayoutReference,
    private val res: Resources
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(locationIcon.top)
            bottom.linkTo(locationIcon.bottom)
            // getDimension returns pixels, so dividing by density gives the dp margin; for
            // example, 12 px at density 3.0 gives Dp(4).
            start.linkTo(locationIcon.end, Dp(res.getDimension(R.dimen._4sdp) / res.displayMetrics.density))
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
