/*
 * Links d and f to c with space16dp and g to confirmButtonRef.e with space8dp, then calls
 * d(Y_2.d). It makes no applyDimension or t_2 call.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.Y_2
import l1.f_2
import l1.g_2

// Constraints for the map screen's end state.
class MapScreenEndConstraintSet9(
    private val space16dp: Float,
    private val confirmButtonRef: g_2,
    private val space8dp: Float,
) : (f_2) -> Unit {
    override fun invoke(constrain: f_2): Unit = with(constrain) {
        QuickSelectComponentUtils.linkVertical(d, c.d, space16dp, 4)
        QuickSelectComponentUtils.linkVertical(f, c.f, space16dp, 4)
        // space8dp appears only here, while MapScreenEndConstraintSet12 links g to the same
        // confirmButtonRef.e with space20dp.
        QuickSelectComponentUtils.linkHorizontal(g, confirmButtonRef.e, space8dp, 4)
        d(Y_2.d)
    }
}
