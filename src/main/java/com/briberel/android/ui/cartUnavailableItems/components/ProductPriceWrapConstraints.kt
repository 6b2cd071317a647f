/*
 * A stateless constraint block that ties the scope's f and e to c's f and e at zero margin, then
 * passes "wrap" to n_2.x with this scope.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

import l1.ConstrainScope

import X9.n_2

object ProductPriceWrapConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope): Unit = with(scope) {
        QuickSelectComponentUtils.applyAnchor(f, c.f, 0.0F, 6)
        QuickSelectComponentUtils.setDimensionValue(e, c.e, 0.0F, 6)
        n_2.x(null, "wrap", this)
    }
}
