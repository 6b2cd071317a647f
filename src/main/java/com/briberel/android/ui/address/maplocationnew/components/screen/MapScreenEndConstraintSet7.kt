/*
 * Links g to bottomSheetDividerRef.e and d to c.d, both with space16dp, then calls d(Y_2.d).
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.Y_2
import l1.f_2
import l1.g_2

// Constraints for the map screen's end state.
class MapScreenEndConstraintSet7(
    private val bottomSheetDividerRef: g_2,
    private val space16dp: Float,
) : (f_2) -> Unit {
    override fun invoke(constrain: f_2): Unit = with(constrain) {
        QuickSelectComponentUtils.linkHorizontal(g, bottomSheetDividerRef.e, space16dp, 4)
        // Unlike every other set in these files, this block gives f no link at all.
        QuickSelectComponentUtils.linkVertical(d, c.d, space16dp, 4)
        d(Y_2.d)
    }
}
