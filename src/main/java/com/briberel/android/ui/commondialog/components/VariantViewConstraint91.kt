/*
 * Places the composable after sp's end, separated by marinTop, and centres it vertically on sp.
 */
package com.briberel.android.ui.commondialog.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class VariantViewConstraint91(
    private val sp: ConstrainedLayoutReference,
    private val marinTop: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(sp.end, marinTop)
        constrainAs.top.linkTo(sp.top)
        // Linking both top and bottom to sp centres it at the default 0.5 bias.
        constrainAs.bottom.linkTo(sp.bottom)
    }
}
