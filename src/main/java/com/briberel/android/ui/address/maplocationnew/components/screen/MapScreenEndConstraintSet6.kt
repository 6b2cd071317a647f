/*
 * Links d, f and g to c and links e to toolbarRef.g, all with zero spacing. It then gives e and c
 * a t_2(null, "spread") each, as MapScreenEndConstraintSet17 does around mapViewRef.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2
import l1.t_2

// Constraints for the map screen's end state.
class MapScreenEndConstraintSet6(private val toolbarRef: g_2) : (f_2) -> Unit {
    override fun invoke(constrain: f_2): Unit = with(constrain) {
        QuickSelectComponentUtils.linkVertical(d, c.d, 0f, 6)
        QuickSelectComponentUtils.linkVertical(f, c.f, 0f, 6)
        QuickSelectComponentUtils.linkHorizontal(g, c.g, 0f, 6)
        QuickSelectComponentUtils.linkHorizontal(e, toolbarRef.g, 0f, 6)
        e(t_2(null, "spread"))
        c(t_2(null, "spread"))
    }
}
