/*
 * A stateless constraint block over a ConstrainScope that ties the scope's d and e to the matching
 * members of c, each with zero margin.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

import l1.ConstrainScope

object ProductImageBoxConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        QuickSelectComponentUtils.applyAnchor(d, c.d, 0.0F, 6)
        QuickSelectComponentUtils.setDimensionValue(e, c.e, 0.0F, 6)
    }
}
