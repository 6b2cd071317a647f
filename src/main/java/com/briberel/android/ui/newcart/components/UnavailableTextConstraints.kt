/*
 * Constraint block used for the status text, whose unavailableText field holds the title's
 * reference: anchors d to the title's d and sets e from its g plus a dimension-resource margin.
 */
package com.briberel.android.ui.newcart.components

import android.content.res.Resources
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2

class UnavailableTextConstraints(
    private val unavailableText: g_2,
    private val res: Resources
) : Function1<f_2, Unit> {
    override fun invoke(constrainAs: f_2) {
        with(constrainAs) {
            QuickSelectComponentUtils.applyAnchor(d, unavailableText.d, 0f, 6)
            QuickSelectComponentUtils.setDimensionValue(e, unavailableText.g, res.getDimension(2131165305), 4)
        }
    }
}
