/*
 * A stateless constraint block usable wherever a ConstrainScope lambda is expected; it applies one
 * dimension value and two anchors, all taken from scope.c.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import androidx.constraintlayout.compose.ConstrainScope
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

object MapScreenEndConstraintAnchors : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Inside this with block the bare d, e and f resolve against scope.c, while scope.d,
        // scope.e and scope.f name the scope's own members.
        with(scope.c) {
            QuickSelectComponentUtils.setDimensionValue(scope.e, e)
            QuickSelectComponentUtils.applyAnchor(scope.d, d)
            QuickSelectComponentUtils.applyAnchor(scope.f, f)
        }
    }
}
