/*
 * Centers a view vertically on the background card. Horizontally it spans from the parent's start
 * to near the MRP price's end, and its width fills that span.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Lambda from [ProductPackItem].
 * State captured from the enclosing scope.
 */
internal class ProductPackConstrainLambda5(
    private val backgroundCard: ConstrainedLayoutReference,
    private val mrpPrice: ConstrainedLayoutReference,
    private val space: Dp
) : Lambda<Unit>(1) {

    operator fun invoke(scope: ConstrainScope) {
        scope.linkTo(
            backgroundCard.top,
            backgroundCard.bottom,
        )
        // The end is tied to mrpPrice.end, not its start, so this view ends `space` before the
        // price's end edge and shares horizontal range with it. Because of fillToConstraints,
        // changing this anchor changes the width.
        scope.linkTo(
            start = scope.parent.start,
            end = mrpPrice.end,
            endMargin = space
        )
        scope.width = Dimension.fillToConstraints
    }
}
