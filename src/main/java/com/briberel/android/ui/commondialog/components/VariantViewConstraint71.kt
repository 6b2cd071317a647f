/*
 * Stacks the constrained composable below the title, with start edges aligned and its top marinTop
 * below the title's bottom.
 */
package com.briberel.android.ui.commondialog.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VariantViewConstraint71(
    private val title: ConstrainedLayoutReference,
    private val marinTop: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(title.start)
        // A taller title moves this down with it.
        constrainAs.top.linkTo(title.bottom, marinTop)
    }
}
