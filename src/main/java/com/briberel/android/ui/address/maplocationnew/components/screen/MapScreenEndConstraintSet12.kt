/*
 * Runs four constraint steps on an f_2 receiver. Instances act as (f_2) -> Unit lambdas and read
 * only the two refs and two spacings given at construction.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import l1.Y_2
import l1.f_2
import l1.g_2
import util.DimensionHelper

// Constraints for the map screen's end state.
class MapScreenEndConstraintSet12(
    private val confirmButtonRef: g_2,
    private val space20dp: Float,
    private val locTitleRef: g_2,
    private val space16dp: Float,
) : (f_2) -> Unit {
    override fun invoke(constrain: f_2): Unit = with(constrain) {
        QuickSelectComponentUtils.linkHorizontal(g, confirmButtonRef.e, space20dp, 4)
        // Unlike the link helpers, this calls f_2.b with the receiver passed explicitly, together
        // with locTitleRef.d and c.f, spacings 0f and space16dp, and a final argument of 52.
        f_2.b(constrain, locTitleRef.d, c.f, 0f, space16dp, 52)
        DimensionHelper.applyDimension(null, "spread", constrain)
        d(Y_2.d)
    }
}
