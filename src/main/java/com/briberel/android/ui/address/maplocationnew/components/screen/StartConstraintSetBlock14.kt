/*
 * Places one element space16dp below the bottom of mapViewRef, spans it between the parent's edges
 * with space16dp margins, applies the spread chain style and hides it.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import X9.ChainStyleKt
import kotlin.jvm.internal.Lambda
import l1.ConstrainScope
import l1.ConstrainedLayoutReference
import l1.Visibility

internal class StartConstraintSetBlock14(
    private val mapViewRef: ConstrainedLayoutReference,
    private val space16dp: Float
) : Lambda<Unit>(1),
    (ConstrainScope) -> Unit {
    override fun invoke(`$this$constrain`: ConstrainScope) {
        val mapViewBottom = mapViewRef.bottom
        QuickSelectComponentUtils.setDimensionValue(`$this$constrain`.top, mapViewBottom, space16dp, 4)
        val parent = `$this$constrain`.parent
        val parentStart = parent.start
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.start, parentStart, space16dp, 4)
        QuickSelectComponentUtils.applyAnchor(`$this$constrain`.end, parent.end, space16dp, 4)
        ChainStyleKt.applyChainStyle(null, "spread", `$this$constrain`)
        // Gone is set with no condition, so every call of this block yields a hidden element
        // whatever the anchors above say.
        `$this$constrain`.visibility = Visibility.Gone
    }
}
