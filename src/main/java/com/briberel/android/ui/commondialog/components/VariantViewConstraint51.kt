/*
 * Sets the constrained composable beside the image: its start follows the image's end with a
 * marinStart gap, and its top aligns with the image's top.
 */
package com.briberel.android.ui.commondialog.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VariantViewConstraint51(
    private val image: ConstrainedLayoutReference,
    private val marinStart: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(image.end, marinStart)
        constrainAs.top.linkTo(image.top)
    }
}
