/*
 * A constraint block that anchors the scope's d to productImage.f and its f to addToCartButton.d,
 * each with its own padding, passes "spread" to n_2.x, then ties e to c.e.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

import l1.ConstrainScope
import l1.ConstrainedLayoutReference

import X9.n_2

class ProductNameConstraints(
    private val productImage: ConstrainedLayoutReference,
    private val hPaddingNameText: Float,
    private val addToCartButton: ConstrainedLayoutReference,
    private val hPaddingSmallText: Float,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        // Across these blocks the calls given a padding pass 4 as the last argument, while the
        // zero-margin calls pass 6.
        QuickSelectComponentUtils.applyAnchor(d, productImage.f, hPaddingNameText, 4)
        QuickSelectComponentUtils.applyAnchor(f, addToCartButton.d, hPaddingSmallText, 4)
        n_2.x(null, "spread", this)
        QuickSelectComponentUtils.setDimensionValue(e, c.e, 0.0F, 6)
    }
}
