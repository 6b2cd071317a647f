/*
 * Lays out a sub-text block below deliveryTitle that starts at the title's start and stretches up
 * to the radio button. It is anchored to the parent's bottom.
 */
package com.briberel.android.ui.cart.components

import android.content.res.Resources
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R

internal class DeliveryModeItemConstraintSetBlock5(
    private val deliveryTitle: ConstrainedLayoutReference,
    private val radioButton: ConstrainedLayoutReference,
    private val resources: Resources
) : Function1<ConstrainScope, Unit> {
    override fun invoke(ConstraintScope: ConstrainScope) {
        ConstraintScope.apply {
            // fillToConstraints makes the width span exactly from the start link to the end link,
            // so long text wraps before the radio button instead of overlapping it.
            width = Dimension.fillToConstraints
            start.linkTo(deliveryTitle.start)
            // The pixel dimension is divided by density to get dp; for example, 36 px at density 3
            // gives a 12.dp gap before radioButton.
            end.linkTo(radioButton.start, margin = (resources.getDimension(R.dimen._12sdp) / resources.displayMetrics.density).dp)
            top.linkTo(deliveryTitle.bottom, margin = (resources.getDimension(R.dimen._2sdp) / resources.displayMetrics.density).dp)
            bottom.linkTo(parent.bottom)
        }
    }

}
