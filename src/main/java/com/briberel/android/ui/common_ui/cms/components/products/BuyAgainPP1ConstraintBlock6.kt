/*
 * Sits an element just above sellingPrice, aligned to its start. Its bottom links to
 * sellingPrice's top with half of margin as the gap, so a margin of 8.dp leaves 4.dp.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class BuyAgainPP1ConstraintBlock6(
    private val sellingPrice: ConstrainedLayoutReference,
    private val margin: Dp,
) : Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(sellingPrice.top, margin = margin * 0.5f)
        scope.start.linkTo(sellingPrice.start)
    }
}
