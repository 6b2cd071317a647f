/*
 * Places one element space16dp inside the top of mapViewRef, spans it between the parent's edges
 * with space16dp margins, and applies the spread chain style.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import X9.ChainStyleKt
import kotlin.jvm.internal.Lambda
import l1.ConstrainScope
import l1.ConstrainedLayoutReference

internal class StartConstraintSetBlock3(
    private val mapViewRef: ConstrainedLayoutReference,
    private val space16dp: Float
) : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrain`: ConstrainScope) {
        // The top is linked to the map's top, whereas StartConstraintSetBlock14 links to the map's
        // bottom.
        val mapViewTop = mapViewRef.top
        QuickSelectComponentUtils.setDimensionValue(
            `$this$constrain`.top,
            mapViewTop,
            space16dp,
            4
        )
        val parent = `$this$constrain`.parent
        val parentStart = parent.start
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.start, parentStart, space16dp, 4)
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.end, parent.end, space16dp, 4)
        ChainStyleKt.applyChainStyle(null, "spread", `$this$constrain`)
    }
}
