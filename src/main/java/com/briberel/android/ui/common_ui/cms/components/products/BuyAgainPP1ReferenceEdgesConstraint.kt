/*
 * Stateless constraint block pairing scope.g with the parent's g and scope.d with the parent's d,
 * both with zero offset.
 */
package com.briberel.android.ui.common_ui.cms.components.products

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2

internal object BuyAgainPP1ReferenceEdgesConstraint : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        val parent = scope.c
        QuickSelectComponentUtils.setDimensionValue(scope.g, parent.g, 0.0f, 6)
        QuickSelectComponentUtils.applyAnchor(scope.d, parent.d, 0.0f, 6)
    }
}
