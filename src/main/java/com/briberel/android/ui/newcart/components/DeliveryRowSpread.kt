/*
 * Constraint lambda for a row under the delivery title. The row starts in line with the title,
 * ends a regular margin before the radio button, and runs from a mid margin below the title down
 * to the parent's bottom.
 */
package com.briberel.android.ui.newcart.components

import android.content.res.Resources
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R

class DeliveryRowSpread(private val deliveryTitle: ConstrainedLayoutReference, private val radioButton: ConstrainedLayoutReference, private val res: Resources) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The width fills the span between the start and end links.
        scope.width=Dimension.fillToConstraints
        scope.start.linkTo(deliveryTitle.start)
        scope.end.linkTo(radioButton.start, res.getDimension(R.dimen.margin_regular))
        scope.top.linkTo(deliveryTitle.bottom, res.getDimension(R.dimen.margin_mid))
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
