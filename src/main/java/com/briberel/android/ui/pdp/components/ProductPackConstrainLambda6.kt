/*
 * Centers a view vertically on the background card and places it in the gap between the pack
 * name's end and the MRP price's start.
 */
package com.briberel.android.ui.pdp.components

import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Lambda from [ProductPackItem].
 * State captured from the enclosing scope.
 */
internal class ProductPackConstrainLambda6(
    private val backgroundCard: ConstrainedLayoutReference,
    private val packName: ConstrainedLayoutReference,
    private val mrpPrice: ConstrainedLayoutReference,
    private val space: Dp
) : Lambda<Unit>(1) {

    operator fun invoke(scope: ConstrainScope) {
        scope.linkTo(
            backgroundCard.top,
            backgroundCard.bottom,
        )
        // No width is set, so the view wraps its content. With both edges linked, it is centered
        // in the gap at the default bias, and `space` is kept as the end margin before the price.
        scope.linkTo(
            start = packName.end, end = mrpPrice.start,
            endMargin = space
        )
    }
}
