/*
 * Links d and f to c with no spacing and g to locIconRef.e with space16dp, then calls
 * applyDimension and d(Y_2.d). This matches MapScreenEndConstraintSet5's links plus an added
 * applyDimension step.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.Y_2
import l1.f_2
import l1.g_2
import util.DimensionHelper

// Constraints for the map screen's end state.
class MapScreenEndConstraintSet8(private val locIconRef: g_2, private val space16dp: Float) : (f_2) -> Unit {
    override fun invoke(constrain: f_2): Unit = with(constrain) {
        QuickSelectComponentUtils.linkVertical(d, c.d, 0f, 6)
        QuickSelectComponentUtils.linkVertical(f, c.f, 0f, 6)
        QuickSelectComponentUtils.linkHorizontal(g, locIconRef.e, space16dp, 4)
        DimensionHelper.applyDimension(null, "spread", constrain)
        d(Y_2.d)
    }
}
