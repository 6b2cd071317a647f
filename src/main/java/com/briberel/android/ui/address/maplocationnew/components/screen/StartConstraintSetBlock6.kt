/*
 * Stretches one element from the top of bottomSheetHeaderRef down to the parent's bottom and
 * across the full parent width, all with zero margins. Spread width and height make it fill that
 * region.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import kotlin.jvm.internal.Lambda
import l1.ConstrainScope
import l1.ConstrainedLayoutReference
import l1.DimensionDescription

internal class StartConstraintSetBlock6(
    private val bottomSheetHeaderRef: ConstrainedLayoutReference
) : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrain`: ConstrainScope) {
        val parent = `$this$constrain`.parent
        val parentStart = parent.start
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.start, parentStart, 0.0F, 6)
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.end, parent.end, 0.0F, 6)
        QuickSelectComponentUtils.setDimensionValue(`$this$constrain`.bottom, parent.bottom, 0.0F, 6)
        val headerTop = bottomSheetHeaderRef.top
        // The top comes from the header, not the parent, so the height is the distance from the
        // header's top to the parent's bottom: a header top at 600 in a parent 900 tall gives 300.
        QuickSelectComponentUtils.setDimensionValue(`$this$constrain`.top, headerTop, 0.0F, 6)
        `$this$constrain`.width = DimensionDescription(null, "spread")
        `$this$constrain`.height = DimensionDescription(null, "spread")
    }
}
