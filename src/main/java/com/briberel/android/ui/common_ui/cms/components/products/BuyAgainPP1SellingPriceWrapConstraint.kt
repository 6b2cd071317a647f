/*
 * Constraint block that passes t_2(null, "wrap") to scope.e and baseline-aligns scope.h with
 * sellingPrice.h. It anchors scope.d to sellingPrice.f offset by the full margin, unlike the
 * zero-offset anchors elsewhere.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2
import l1.t_2

internal class BuyAgainPP1SellingPriceWrapConstraint(
    private val sellingPrice: g_2,
    private val margin: Float
) : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        scope.e(t_2(null, "wrap"))
        QuickSelectComponentUtils.applyBaselineAlignment(scope.h, sellingPrice.h)
        QuickSelectComponentUtils.applyAnchor(scope.d, sellingPrice.f, margin, 4)
    }
}
