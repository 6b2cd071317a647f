/*
 * Links e to toolbarRef.g, and d and f to c, with space16dp. It calls applyDimension, then passes
 * c a t_2 built from e_2(space180dp) and null.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import f1.e_2
import l1.f_2
import l1.g_2
import l1.t_2
import util.DimensionHelper

// Constraints for the map screen's end state.
class MapScreenEndConstraintSet4(
    private val toolbarRef: g_2,
    private val space16dp: Float,
    private val space180dp: Float,
) : (f_2) -> Unit {
    override fun invoke(constrain: f_2): Unit = with(constrain) {
        QuickSelectComponentUtils.linkHorizontal(e, toolbarRef.g, space16dp, 4)
        QuickSelectComponentUtils.linkVertical(d, c.d, space16dp, 4)
        QuickSelectComponentUtils.linkVertical(f, c.f, space16dp, 4)
        DimensionHelper.applyDimension(null, "spread", constrain)
        // This call comes after applyDimension, so if that helper also sets c, the space180dp
        // value is the one applied last. Its argument order is reversed from the t_2(null,
        // "spread") used in other sets.
        c(t_2(e_2(space180dp), null))
    }
}
