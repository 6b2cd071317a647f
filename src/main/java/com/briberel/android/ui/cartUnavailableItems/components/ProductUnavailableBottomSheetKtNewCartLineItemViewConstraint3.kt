/*
 * Places the pack name directly under the title, sharing its start edge, and bounds its right side
 * at the quantity column's start.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.internal.Lambda

internal class ProductUnavailableBottomSheetKtNewCartLineItemViewConstraint3(
    private val productTitle: ConstrainedLayoutReference,
    private val addToCartButton: ConstrainedLayoutReference
) : Lambda<Unit>(1), Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(productTitle.start)
        constrainAs.top.linkTo(productTitle.bottom)
        constrainAs.end.linkTo(addToCartButton.start)
        // Without fillToConstraints, the width would follow the text and could run past the
        // column.
        constrainAs.width = Dimension.fillToConstraints
    }
}
