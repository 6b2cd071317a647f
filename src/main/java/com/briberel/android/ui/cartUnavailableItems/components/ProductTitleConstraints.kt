/*
 * A constraint block that anchors the scope's d to productTitle.d and f to addToCartButton.d,
 * takes e from productTitle.g, all at zero margin, and passes "spread" to n_2.x.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

import l1.ConstrainScope
import l1.ConstrainedLayoutReference

import X9.n_2

class ProductTitleConstraints(
    private val productTitle: ConstrainedLayoutReference,
    private val addToCartButton: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        QuickSelectComponentUtils.applyAnchor(d, productTitle.d, 0.0F, 6)
        // Unlike the d anchor just above, e takes productTitle.g, not productTitle.e.
        QuickSelectComponentUtils.setDimensionValue(e, productTitle.g, 0.0F, 6)
        QuickSelectComponentUtils.applyAnchor(f, addToCartButton.d, 0.0F, 6)
        n_2.x(null, "spread", this)
    }
}
