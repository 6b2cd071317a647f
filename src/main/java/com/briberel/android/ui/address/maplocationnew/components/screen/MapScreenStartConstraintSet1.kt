/*
 * Declared as an object because it holds no references or spacings. It links e, d and f to their
 * same-named members of c with 0f and 6 and makes no other call.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.f_2

// Constraints for the map screen's start state.
object MapScreenStartConstraintSet1 : (f_2) -> Unit {
    override fun invoke(constrain: f_2): Unit = with(constrain) {
        QuickSelectComponentUtils.linkHorizontal(e, c.e, 0f, 6)
        QuickSelectComponentUtils.linkVertical(d, c.d, 0f, 6)
        QuickSelectComponentUtils.linkVertical(f, c.f, 0f, 6)
    }
}
