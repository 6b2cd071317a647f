/*
 * Attaches a horizontal chain to the background card's start and end edges, so the chained views
 * are spread across the card's width rather than the parent's.
 */
package com.briberel.android.ui.pdp.components

import kotlin.jvm.internal.Lambda
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.HorizontalChainScope

/**
 * Lambda from [ProductPackItem].
 * State captured from the enclosing scope.
 */
internal class ProductPackConstrainLambda1(
    private val backgroundCard: ConstrainedLayoutReference
) : Lambda<Unit>(1) {

    operator fun invoke(scope: HorizontalChainScope) {
        scope.start.linkTo(
            backgroundCard.start
        )
        scope.end.linkTo(
            backgroundCard.end,
        )
    }
}
