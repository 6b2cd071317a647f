/*
 * Places one element space16dp above the top of bottomSheetRef and spans it across the full parent
 * width.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import kotlin.jvm.internal.Lambda
import l1.ConstrainScope
import l1.ConstrainedLayoutReference

internal class StartConstraintSetBlock5(
    private val bottomSheetRef: ConstrainedLayoutReference,
    private val space16dp: Float
) : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrain`: ConstrainScope) {
        val bottomSheetTop = bottomSheetRef.top
        QuickSelectComponentUtils.setDimensionValue(
            `$this$constrain`.bottom,
            bottomSheetTop,
            space16dp,
            4
        )
        val parent = `$this$constrain`.parent
        val parentStart = parent.start
        // The side margins are 0.0F while the bottom gap is space16dp, so the element runs edge to
        // edge just above the sheet.
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.start, parentStart, 0.0F, 6)
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.end, parent.end, 0.0F, 6)
    }
}
