/*
 * Anchors the element's e and g sides to the parent's e and g, and its d side to the parent's d,
 * all with zero margin and a trailing 6.
 */
package com.briberel.android.ui.address.maplocation.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2

internal object EnableLocationIconConstraint : (f_2) -> Unit {
    override fun invoke(constrainAs: f_2) {
        val parent = constrainAs.c
        QuickSelectComponentUtils.verticalTo(constrainAs.e, parent.e, 0f, 6)
        QuickSelectComponentUtils.startTo(constrainAs.d, parent.d, 0f, 6)
        QuickSelectComponentUtils.verticalTo(constrainAs.g, parent.g, 0f, 6)
    }
}
