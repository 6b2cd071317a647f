/*
 * Pins the constrained composable to the image's top-start corner by aligning its top and start
 * edges with the image's, with no margin.
 */
package com.briberel.android.ui.commondialog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VariantViewConstraint31(private val image: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(image.top)
        constrainAs.start.linkTo(image.start)
    }
}
