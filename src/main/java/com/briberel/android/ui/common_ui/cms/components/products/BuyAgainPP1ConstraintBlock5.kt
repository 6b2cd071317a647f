/*
 * Places an element below productBox and spans it across the parent's width. Its top sits twice
 * margin below productBox's bottom, so a margin of 4.dp leaves an 8.dp gap.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class BuyAgainPP1ConstraintBlock5(
    private val productBox: ConstrainedLayoutReference,
    private val margin: Dp,
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // fillToConstraints makes the width the full distance between the parent's start and end
        // links, rather than the content's width.
        scope.width = Dimension.fillToConstraints
        scope.top.linkTo(productBox.bottom, margin = margin * 2)
        val parent = scope.parent
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}
