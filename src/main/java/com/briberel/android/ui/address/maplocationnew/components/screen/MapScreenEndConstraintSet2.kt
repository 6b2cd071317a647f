/*
 * Links e to toolbarRef.g, and d and f to c, all with 0f and 6, then calls d(Y_2.d). It makes no
 * applyDimension or t_2 call.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.Y_2
import l1.f_2
import l1.g_2

// Constraints for the map screen's end state.
class MapScreenEndConstraintSet2(private val toolbarRef: g_2) : (f_2) -> Unit {
    override fun invoke(constrain: f_2): Unit = with(constrain) {
        QuickSelectComponentUtils.linkHorizontal(e, toolbarRef.g, 0f, 6)
        QuickSelectComponentUtils.linkVertical(d, c.d, 0f, 6)
        QuickSelectComponentUtils.linkVertical(f, c.f, 0f, 6)
        d(Y_2.d)
    }
}
