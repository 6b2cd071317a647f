/*
 * Single stateless constraint block. It links the scope's e anchor to parent.e through
 * linkHorizontalAnchor, and its d and f anchors to parent.d and parent.f through
 * linkVerticalAnchor. Each link uses margin 0.0f and last argument 6.
 */
package com.briberel.android.ui.pdp.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import kotlin.jvm.internal.Lambda
import l1.f_2

internal object PDPItemImageConstrainAs : Lambda<Unit>(1), (f_2) -> Unit {

    override fun invoke(constraintScope: f_2) {
        // Link to the parent's anchors
        val parent = constraintScope.c
        val parentTop = parent.e
        QuickSelectComponentUtils.linkHorizontalAnchor(constraintScope.e, parentTop, 0.0f, 6)
        QuickSelectComponentUtils.linkVerticalAnchor(constraintScope.d, parent.d, 0.0f, 6)
        QuickSelectComponentUtils.linkVerticalAnchor(constraintScope.f, parent.f, 0.0f, 6)
    }
}
