/*
 * Constraint block for the product box. It passes t_2(null, "spread") to scope.e, sets scope.e
 * against productBox.g with twice the margin, and anchors scope.d and scope.f to the parent's d
 * and f with zero offset.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2
import l1.t_2

internal class BuyAgainPP1ProductBoxConstraint(
    private val productBox: g_2,
    private val margin: Float
) : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        scope.e(t_2(null, "spread"))
        // The last argument is the mask of parameters left at their defaults
        QuickSelectComponentUtils.setDimensionValue(scope.e, productBox.g, margin * 2, 4)
        val parent = scope.c
        QuickSelectComponentUtils.applyAnchor(scope.d, parent.d, 0.0f, 6)
        QuickSelectComponentUtils.applyAnchor(scope.f, parent.f, 0.0f, 6)
    }
}
