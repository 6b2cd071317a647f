/*
 * Places an element after deliveryTitle's end with a small margin and aligns their text baselines.
 */
package com.briberel.android.ui.cart.components

import android.content.res.Resources
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.briberel.android.R

internal class DeliveryModeItemConstraintSetBlock3(
    private val deliveryTitle: ConstrainedLayoutReference,
    private val resources: Resources
) : Function1<ConstrainScope, Unit> {
    override fun invoke(ConstraintScope: ConstrainScope) {
        ConstraintScope.apply {
            start.linkTo(deliveryTitle.end, margin = (resources.getDimension(R.dimen._2sdp) / resources.displayMetrics.density).dp)
            // Baseline alignment keeps the text lines level even when the two elements use
            // different font sizes.
            baseline.linkTo(deliveryTitle.baseline)
        }
    }

}
