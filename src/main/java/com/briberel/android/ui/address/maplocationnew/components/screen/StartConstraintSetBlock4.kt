/*
 * Fills the area under the toolbar across the full parent width with zero side margins, and runs
 * down to the top of bottomSheetRef with spaceMinus16dp as the bottom margin. Width and height
 * both use the spread dimension, so the element's size comes from these anchors rather than from
 * its content.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import kotlin.jvm.internal.Lambda
import l1.ConstrainScope
import l1.ConstrainedLayoutReference
import l1.DimensionDescription

internal class StartConstraintSetBlock4(
    private val toolbarRef: ConstrainedLayoutReference,
    private val bottomSheetRef: ConstrainedLayoutReference,
    private val spaceMinus16dp: Float
) : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrain`: ConstrainScope) {
        val toolbarBottom = toolbarRef.bottom
        QuickSelectComponentUtils.setDimensionValue(`$this$constrain`.top, toolbarBottom, 0.0F, 6)
        val parent = `$this$constrain`.parent
        val parentStart = parent.start
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.start, parentStart, 0.0F, 6)
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.end, parent.end, 0.0F, 6)
        val bottomSheetTop = bottomSheetRef.top
        // The height therefore depends on where the sheet's top lies: a toolbar bottom at 56 and a
        // sheet top at 500 leave a span of about 444, adjusted by spaceMinus16dp.
        QuickSelectComponentUtils.setDimensionValue(
            `$this$constrain`.bottom,
            bottomSheetTop,
            spaceMinus16dp,
            4
        )
        `$this$constrain`.width = DimensionDescription(null, "spread")
        `$this$constrain`.height = DimensionDescription(null, "spread")
    }
}
