/*
 * A constraint block that anchors the scope's d to productTitle.d at zero margin and sets e from
 * productUom.g with priceTopMargin.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

import l1.ConstrainScope
import l1.ConstrainedLayoutReference

class ProductUomConstraints(
    private val productTitle: ConstrainedLayoutReference,
    private val productUom: ConstrainedLayoutReference,
    private val priceTopMargin: Float,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        QuickSelectComponentUtils.applyAnchor(d, productTitle.d, 0.0F, 6)
        // Here e comes from productUom, not productTitle, so the two references fill separate
        // roles: one for d, one for e.
        QuickSelectComponentUtils.setDimensionValue(e, productUom.g, priceTopMargin, 4)
    }
}
