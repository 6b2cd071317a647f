/*
 * Takes its two horizontal targets from two different references: e links to noteTextRef.g and g
 * links to confirmSaveAddressButtonRef.e. d and f link to c with space16dp, and the block ends
 * with direct calls on e, c and d.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.Y_2
import l1.f_2
import l1.g_2
import l1.t_2

// Constraints for the map screen's end state.
class MapScreenEndConstraintSet15(
    private val noteTextRef: g_2,
    private val space16dp: Float,
    private val confirmSaveAddressButtonRef: g_2,
    private val space4dp: Float,
) : (f_2) -> Unit {
    override fun invoke(constrain: f_2): Unit = with(constrain) {
        QuickSelectComponentUtils.linkHorizontal(e, noteTextRef.g, space16dp, 4)
        QuickSelectComponentUtils.linkVertical(d, c.d, space16dp, 4)
        QuickSelectComponentUtils.linkVertical(f, c.f, space16dp, 4)
        // This is the only link in these files that uses space4dp.
        QuickSelectComponentUtils.linkHorizontal(g, confirmSaveAddressButtonRef.e, space4dp, 4)
        // Rather than calling DimensionHelper.applyDimension, this builds t_2(null, "spread")
        // inline, once for e and once for c.
        e(t_2(null, "spread"))
        c(t_2(null, "spread"))
        // Passes Y_2.b, where most of the other sets that call d pass Y_2.d.
        d(Y_2.b)
    }
}
