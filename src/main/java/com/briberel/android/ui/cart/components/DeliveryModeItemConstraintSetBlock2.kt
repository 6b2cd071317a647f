/*
 * Places an element just after deliveryIcon's end and centers it vertically on the icon by linking
 * its top and bottom to the icon's top and bottom.
 */
package com.briberel.android.ui.cart.components

import android.content.res.Resources
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.briberel.android.R

internal class DeliveryModeItemConstraintSetBlock2(
    private val deliveryIcon: ConstrainedLayoutReference,
    private val resources: Resources
) : Function1<ConstrainScope, Unit> {
    override fun invoke(ConstraintScope: ConstrainScope) {
        ConstraintScope.apply {
            // getDimension returns pixels, so dividing by density converts the value back to dp;
            // for example, 6 px at density 3 gives a margin of 2.dp.
            start.linkTo(deliveryIcon.end, margin = (resources.getDimension(R.dimen._2sdp) / resources.displayMetrics.density).dp)
            top.linkTo(deliveryIcon.top)
            bottom.linkTo(deliveryIcon.bottom)
        }
    }

}
