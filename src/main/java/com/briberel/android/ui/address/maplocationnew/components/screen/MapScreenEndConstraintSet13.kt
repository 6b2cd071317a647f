/*
 * Needs no references, only two spacings. It links g to c.g with space20dp and links d and f to
 * their same-named members of c with space16dp, then calls applyDimension and d(Y_2.d).
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.Y_2
import l1.f_2
import util.DimensionHelper

// Constraints for the map screen's end state.
class MapScreenEndConstraintSet13(private val space20dp: Float, private val space16dp: Float) : (f_2) -> Unit {
    override fun invoke(constrain: f_2): Unit = with(constrain) {
        // In these files, every link call that takes a spacing parameter passes 4, and every one
        // that takes 0f passes 6.
        QuickSelectComponentUtils.linkHorizontal(g, c.g, space20dp, 4)
        QuickSelectComponentUtils.linkVertical(d, c.d, space16dp, 4)
        QuickSelectComponentUtils.linkVertical(f, c.f, space16dp, 4)
        DimensionHelper.applyDimension(null, "spread", constrain)
        d(Y_2.d)
    }
}
