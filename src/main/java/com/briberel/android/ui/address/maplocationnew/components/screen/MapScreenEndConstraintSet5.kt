/*
 * Links g to bottomSheetRef.e with space16dp, while d and f go to c with 0f, then calls d(Y_2.d).
 * This is the same link pattern as MapScreenEndConstraintSet8, without Set8's applyDimension step.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.Y_2
import l1.f_2
import l1.g_2

// Constraints for the map screen's end state.
class MapScreenEndConstraintSet5(private val bottomSheetRef: g_2, private val space16dp: Float) : (f_2) -> Unit {
    override fun invoke(constrain: f_2): Unit = with(constrain) {
        QuickSelectComponentUtils.linkHorizontal(g, bottomSheetRef.e, space16dp, 4)
        QuickSelectComponentUtils.linkVertical(d, c.d, 0f, 6)
        QuickSelectComponentUtils.linkVertical(f, c.f, 0f, 6)
        d(Y_2.d)
    }
}
