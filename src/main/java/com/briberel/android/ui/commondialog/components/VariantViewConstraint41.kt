/*
 * Anchors the composable inside the image's bottom-start corner, inset by markPadding from both
 * edges.
 */
package com.briberel.android.ui.commondialog.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VariantViewConstraint41(private val image: ConstrainedLayoutReference, private val markPadding: Dp) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // Linking bottom to bottom keeps it inside the image's box rather than below it.
        constrainAs.bottom.linkTo(image.bottom, markPadding)
        constrainAs.start.linkTo(image.start, markPadding)
    }
}
