/*
 * A constraint block that anchors the scope's d to productSP.f with hPaddingSmallText and matches
 * its e and g to productSP's e and g.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

import l1.ConstrainScope
import l1.ConstrainedLayoutReference

class ProductPriceConstraints(
    private val productSP: ConstrainedLayoutReference,
    private val hPaddingSmallText: Float,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        QuickSelectComponentUtils.applyAnchor(d, productSP.f, hPaddingSmallText, 4)
        // Both of these come from productSP, not from c as in the image and name blocks.
        QuickSelectComponentUtils.setDimensionValue(e, productSP.e, 0.0F, 6)
        QuickSelectComponentUtils.setDimensionValue(g, productSP.g, 0.0F, 6)
    }
}
