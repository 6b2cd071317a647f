/*
 * Links all four of e, g, d and f to the same-named members of mapViewRef with 0f. It then gives e
 * and c each a t_2(null, "spread"), and its only input is mapViewRef.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2
import l1.g_2
import l1.t_2

// Constraints for the map screen's end state.
class MapScreenEndConstraintSet17(private val mapViewRef: g_2) : (f_2) -> Unit {
    override fun invoke(constrain: f_2): Unit = with(constrain) {
        // Every link here uses zero spacing, each passed with 6.
        QuickSelectComponentUtils.linkHorizontal(e, mapViewRef.e, 0f, 6)
        QuickSelectComponentUtils.linkHorizontal(g, mapViewRef.g, 0f, 6)
        QuickSelectComponentUtils.linkVertical(d, mapViewRef.d, 0f, 6)
        QuickSelectComponentUtils.linkVertical(f, mapViewRef.f, 0f, 6)
        e(t_2(null, "spread"))
        c(t_2(null, "spread"))
    }
}
