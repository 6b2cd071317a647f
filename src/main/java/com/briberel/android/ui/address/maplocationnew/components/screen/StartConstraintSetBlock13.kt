/*
 * Pins one element space20dp above the parent's bottom, spans it between the parent's start and
 * end with space16dp on each side, and applies the spread chain style.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import X9.ChainStyleKt
import kotlin.jvm.internal.Lambda
import l1.ConstrainScope

internal class StartConstraintSetBlock13(
    private val space20dp: Float,
    private val space16dp: Float
) : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrain`: ConstrainScope) {
        val parent = `$this$constrain`.parent
        val parentBottom = parent.bottom
        QuickSelectComponentUtils.setDimensionValue(
            `$this$constrain`.bottom,
            parentBottom,
            space20dp,
            4
        )
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.start, parent.start, space16dp, 4)
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.end, parent.end, space16dp, 4)
        // StartConstraintSetBlock16 applies these same anchors and margins, but unlike it this
        // block leaves visibility untouched.
        ChainStyleKt.applyChainStyle(null, "spread", `$this$constrain`)
    }
}
