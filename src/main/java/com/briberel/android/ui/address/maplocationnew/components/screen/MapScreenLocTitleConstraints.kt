/*
 * Constraint block built from one gap value and locTitleRef: it applies an anchor from scope.c
 * with the space16dp gap, copies two values from locTitleRef into the scope, then passes Y_2.d to
 * scope.d.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.Y_2

class MapScreenLocTitleConstraints(
    private val space16dp: Float,
    private val locTitleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope.c) {
            // Within with(scope.c) the bare d is read from scope.c, while scope.d names the
            // scope's own member.
            QuickSelectComponentUtils.applyAnchor(scope.d, d, space16dp)
            QuickSelectComponentUtils.setDimensionValue(scope.g, locTitleRef.g)
            QuickSelectComponentUtils.setDimensionValue(scope.e, locTitleRef.e)
            scope.d(Y_2.d)
        }
    }
}
