/*
 * Applies three constraint steps to the scope in sequence: a dimension value tied to
 * locSubTitleRef with the space4dp gap, a call combining locIconRef, scope.c and both gaps, and
 * finally the fixed value Y_2.d.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.Y_2

class MapScreenLocSubtitleConstraints(
    private val locSubTitleRef: ConstrainedLayoutReference,
    private val space4dp: Float,
    private val locIconRef: ConstrainedLayoutReference,
    private val space16dp: Float,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        QuickSelectComponentUtils.setDimensionValue(scope.g, locSubTitleRef.e, space4dp)
        // Arguments go in this order: the icon's f anchor, scope.c's f anchor, then space4dp
        // before space16dp.
        scope.b(
            locIconRef.f,
            scope.c.f,
            space4dp,
            space16dp,
        )
        scope.d(Y_2.d)
    }
}
