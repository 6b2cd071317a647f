/*
 * Places the price under the pack name with a captured top margin and aligns its start with the
 * title's start.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.jvm.internal.Lambda

internal class ProductUnavailableBottomSheetKtNewCartLineItemViewConstraint4(
    private val productTitle: ConstrainedLayoutReference,
    private val productUom: ConstrainedLayoutReference,
    private val priceTopMargin: Dp
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(productTitle.start)
        // The margin is only on the top edge; horizontal position comes solely from the title's
        // start.
        constrainAs.top.linkTo(productUom.bottom, priceTopMargin)
    }
}
