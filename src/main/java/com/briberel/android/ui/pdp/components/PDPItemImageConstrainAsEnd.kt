/*
 * Stateless block that links only two anchors: e to parent.e with linkHorizontalAnchor and f to
 * parent.f with linkVerticalAnchor, both at margin 0.0f. Unlike PDPItemImageConstrainAs, it leaves
 * d unlinked.
 */
package com.briberel.android.ui.pdp.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import kotlin.jvm.internal.Lambda
import l1.f_2

internal object PDPItemImageConstrainAsEnd : Lambda<Unit>(1), (f_2) -> Unit {

    override fun invoke(constraintScope: f_2) {
        val parent = constraintScope.c
        val parentTop = parent.e
        QuickSelectComponentUtils.linkHorizontalAnchor(constraintScope.e, parentTop, 0.0f, 6)
        QuickSelectComponentUtils.linkVerticalAnchor(constraintScope.f, parent.f, 0.0f, 6)
    }
}
