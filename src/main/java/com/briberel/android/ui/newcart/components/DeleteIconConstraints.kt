/*
 * Stateless constraint block used for the image: anchors d to c.d and sets e from c.e, both with
 * no margin.
 */
package com.briberel.android.ui.newcart.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2

object DeleteIconConstraints : Function1<f_2, Unit> {
    override fun invoke(constrainAs: f_2) {
        with(constrainAs) {
            QuickSelectComponentUtils.applyAnchor(d, c.d, 0f, 6)
            QuickSelectComponentUtils.setDimensionValue(e, c.e, 0f, 6)
        }
    }
}
