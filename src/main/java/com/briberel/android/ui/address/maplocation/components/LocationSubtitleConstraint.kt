/*
 * Holds two constraint lambdas. The first fits an element vertically between the parent's e side
 * and a subtitle reference's e side, and horizontally from the icon's f side to the submit
 * button's d side. The second places an element below a subtitle reference and stretches it across
 * the parent.
 */
package com.briberel.android.ui.address.maplocation.components

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2

internal class LocationSubtitleConstraint(
    private val locationSubtitle: g_2,
    private val locationIcon: g_2,
    private val res: Resources,
    private val submitButton: g_2,
) : (f_2) -> Unit {
    override fun invoke(constrainAs: f_2) {
        QuickSelectComponentUtils.verticalTo(constrainAs.e, constrainAs.c.e, 0f, 6)
        QuickSelectComponentUtils.verticalTo(constrainAs.g, locationSubtitle.e, 0f, 6)
        // Only the margin is passed explicitly here
        QuickSelectComponentUtils.startTo(constrainAs.d, locationIcon.f, res.getDimension(2131165671), 4)
        QuickSelectComponentUtils.startTo(constrainAs.f, submitButton.d, 0f, 6)

        // LocationTitleConstraint ends with the same call.
        X9.n_2.x(null, "spread", constrainAs)
    }
}

/**
 * Top follows the subtitle's bottom plus a resource margin, while bottom, start and end follow the
 * parent. fillToConstraints makes the width span from the parent's start to its end.
 */
class EnterCompleteAddressConstraint(
    private val locationSubtitle: ConstrainedLayoutReference,
    private val res: Resources
) : Function1<ConstrainScope, Unit> {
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
