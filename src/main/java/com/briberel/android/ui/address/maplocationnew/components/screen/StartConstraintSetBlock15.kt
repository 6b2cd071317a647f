/*
 * Stretches one element vertically from the bottom of noteTextRef, with a space16dp gap, to the
 * top of confirmSaveAddressButtonRef, with a space4dp gap. Horizontally it runs between the
 * parent's edges with space16dp margins. Width and height both use the spread dimension, so its
 * size on each axis comes from these anchors, and the element is hidden.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import kotlin.jvm.internal.Lambda
import l1.ConstrainScope
import l1.ConstrainedLayoutReference
import l1.DimensionDescription
import l1.Visibility

internal class StartConstraintSetBlock15(
    private val noteTextRef: ConstrainedLayoutReference,
    private val space16dp: Float,
    private val confirmSaveAddressButtonRef: ConstrainedLayoutReference,
    private val space4dp: Float
) : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrain`: ConstrainScope) {
        val noteTextBottom = noteTextRef.bottom
        QuickSelectComponentUtils.setDimensionValue(
            `$this$constrain`.top,
            noteTextBottom,
            space16dp,
            4
        )
        val parent = `$this$constrain`.parent
        val parentStart = parent.start
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.start, parentStart, space16dp, 4)
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.end, parent.end, space16dp, 4)
        val confirmSaveAddressButtonTop = confirmSaveAddressButtonRef.top
        QuickSelectComponentUtils.setDimensionValue(
            `$this$constrain`.bottom,
            confirmSaveAddressButtonTop,
            space4dp,
            4
        )
        `$this$constrain`.width = DimensionDescription(null, "spread")
        `$this$constrain`.height = DimensionDescription(null, "spread")
        // As in StartConstraintSetBlock14 and StartConstraintSetBlock16, visibility is forced to
        // Gone with no condition.
        `$this$constrain`.visibility = Visibility.Gone
    }
}
