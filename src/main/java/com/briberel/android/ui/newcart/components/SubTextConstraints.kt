/*
 * Constraint block used for the OK button: passes the status text's g and c.g to f_2.a with a
 * dimension-resource margin, anchors d and f to c's, and last passes "spread" to X9.n_2.x.
 */
package com.briberel.android.ui.newcart.components

import android.content.res.Resources
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2

class SubTextConstraints(private val subText: g_2, private val res: Resources) :
    Function1<f_2, Unit> {
    override fun invoke(constrainAs: f_2) {
        with(constrainAs) {
            f_2.a(this, subText.g, c.g, res.getDimension(2131165671), 0f, 1f, 56)

            QuickSelectComponentUtils.applyAnchor(d, c.d, 0f, 6)
            QuickSelectComponentUtils.applyAnchor(f, c.f, 0f, 6)
            X9.n_2.x(null, "spread", this)
        }
    }
}
