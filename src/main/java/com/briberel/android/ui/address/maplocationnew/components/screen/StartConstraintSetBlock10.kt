/*
 * Constrains one element so its bottom sits space4dp above the top of locSubTitleRef and its
 * horizontal span runs from the end of locIconRef to the parent's end, with space4dp and space16dp
 * as the two side margins.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import kotlin.jvm.internal.Lambda
import l1.ConstrainScope
import l1.ConstrainedLayoutReference

internal class StartConstraintSetBlock10(
    private val locSubTitleRef: ConstrainedLayoutReference,
    private val space4dp: Float,
    private val locIconRef: ConstrainedLayoutReference,
    private val space16dp: Float
) : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    /**
     * No state is read, so every call applies the same anchors and margins.
     */
    override fun invoke(`$this$constrain`: ConstrainScope) {
        val subTitleTop = locSubTitleRef.top
        QuickSelectComponentUtils.setDimensionValue(
            `$this$constrain`.bottom,
            subTitleTop,
            space4dp,
            4
        )
        `$this$constrain`.linkTo(
            locIconRef.end,
            `$this$constrain`.parent.end,
            space4dp,
            space16dp
        )
    }
}
