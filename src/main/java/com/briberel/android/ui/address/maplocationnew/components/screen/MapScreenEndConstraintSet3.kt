/*
 * Links e to mapViewRef.e, and d and f to c, each with space16dp, then calls applyDimension and
 * d(Y_2.d).
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.Y_2
import l1.f_2
import l1.g_2
import util.DimensionHelper

// Constraints for the map screen's end state.
class MapScreenEndConstraintSet3(private val mapViewRef: g_2, private val space16dp: Float) : (f_2) -> Unit {

    override fun invoke(constrain: f_2): Unit = with(constrain) {
        // Uses mapViewRef.e, whereas MapScreenEndConstraintSet14 passes mapViewRef.g for the same
        // e. The rest matches that set plus the trailing d(Y_2.d).
        QuickSelectComponentUtils.linkHorizontal(e, mapViewRef.e, space16dp, 4)
        QuickSelectComponentUtils.linkVertical(d, c.d, space16dp, 4)
        QuickSelectComponentUtils.linkVertical(f, c.f, space16dp, 4)

        DimensionHelper.applyDimension(null, "spread", constrain)
        d(Y_2.d)
    }
}
