/*
 * Same as EnableLocationIconConstraint, except the horizontal anchor uses the f side of both the
 * element and the parent instead of d.
 */
package com.briberel.android.ui.address.maplocation.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2

internal object LocationButtonConstraint : (f_2) -> Unit {
    override fun invoke(constrainAs: f_2) {
        val parent = constrainAs.c
        QuickSelectComponentUtils.verticalTo(constrainAs.e, parent.e, 0f, 6)
        QuickSelectComponentUtils.verticalTo(constrainAs.g, parent.g, 0f, 6)
        QuickSelectComponentUtils.startTo(constrainAs.f, parent.f, 0f, 6)
    }
}
