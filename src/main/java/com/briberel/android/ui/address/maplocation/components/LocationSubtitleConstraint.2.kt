package com.briberel.android.ui.address.maplocation.components

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class LocationSubtitleConstraint(
    private val locationSubtitle: ConstrainedLayoutReference,
    private val res: Resources
) : Function1<ConstrainScope, Unit> {
    /**
     * Places the element below the reference with a dimension-resource gap, anchors its bottom to
     * the parent, and spans the parent's full width.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(locationSubtitle.bottom, Dp(res.getDimension(2131165860)))
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
        }
    }
}
