/*
 * Places the title between the image's end and the quantity column's start, using the given
 * margins, and pins its top to the parent.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class ProductUnavailableBottomSheetKtNewCartLineItemViewConstraint2(
    private val productImage: ConstrainedLayoutReference,
    private val hPaddingNameText: Dp,
    private val addToCartButton: ConstrainedLayoutReference,
    private val hPaddingSmallText: Dp
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    /**
     * The margins are captured at construction, so a later change in dimension values needs a new
     * instance.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(
            productImage.end,
            margin = hPaddingNameText
        )
        constrainAs.end.linkTo(
            addToCartButton.start,
            margin = hPaddingSmallText
        )
        // fillToConstraints sizes the width to the gap between the two links, keeping long text
        // from overlapping the column.
        constrainAs.width = Dimension.fillToConstraints
        constrainAs.top.linkTo(constrainAs.parent.top)
    }
}
