/*
 * Places one element space16dp above the top of bottomSheetDividerRef and space16dp from the
 * parent's start.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import kotlin.jvm.internal.Lambda
import l1.ConstrainScope
import l1.ConstrainedLayoutReference

internal class StartConstraintSetBlock7(
    private val bottomSheetDividerRef: ConstrainedLayoutReference,
    private val space16dp: Float
) : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrain`: ConstrainScope) {
        val dividerTop = bottomSheetDividerRef.top
        QuickSelectComponentUtils.setDimensionValue(
            `$this$constrain`.bottom,
            dividerTop,
            space16dp,
            4
        )
        // Only the start edge is anchored here, with no end anchor and no width set, so nothing in
        // this block ties the element to the parent's end.
        val parentStart = `$this$constrain`.parent.start
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.start, parentStart, space16dp, 4)
    }
}
