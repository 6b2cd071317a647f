/*
 * Places an element right after sellingPrice on the same text line. Linking baselines keeps the
 * text aligned even when font sizes differ. Its start sits margin past sellingPrice's end, and
 * wrapContent limits the width to the content.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class BuyAgainPP1ConstraintBlock7(
    private val sellingPrice: ConstrainedLayoutReference,
    private val margin: Dp,
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.width = Dimension.wrapContent
        scope.baseline.linkTo(sellingPrice.baseline)
        scope.start.linkTo(sellingPrice.end, margin = margin)
    }
}
