/*
 * Constraint block used for the title text: anchors d to binImage.f with a dimension-resource
 * margin, then passes binImage.e and binImage.g to f_2.a with zero offsets.
 */
package com.briberel.android.ui.newcart.components

import android.content.res.Resources
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2

class BinImageConstraints(private val binImage: g_2, private val res: Resources) :
    Function1<f_2, Unit> {
    override fun invoke(constrainAs: f_2) {
        with(constrainAs) {
            QuickSelectComponentUtils.applyAnchor(d, binImage.f, res.getDimension(2131165427), 4)
            f_2.a(this, binImage.e, binImage.g, 0f, 0f, 0f, 124)
        }
    }
}
