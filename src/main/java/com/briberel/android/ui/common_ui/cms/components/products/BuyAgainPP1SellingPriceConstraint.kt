/*
 * Constraint block tying scope.g to sellingPrice.e with half the margin (a margin of 16f gives 8f)
 * and scope.d to sellingPrice.d with zero offset.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2

internal class BuyAgainPP1SellingPriceConstraint(
    private val sellingPrice: g_2,
    private val margin: Float
) : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        QuickSelectComponentUtils.setDimensionValue(scope.g, sellingPrice.e, margin * 0.5f, 4)
        QuickSelectComponentUtils.applyAnchor(scope.d, sellingPrice.d, 0.0f, 6)
    }
}
