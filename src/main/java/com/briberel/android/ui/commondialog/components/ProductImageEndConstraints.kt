/*
 * Places the ribbon reference in ProductImageConstraintLayoutContent: the receiver's d is anchored
 * to c.d with zero margin, and applyBooleanFlags$default is applied to the receiver's e together
 * with c.e.
 */
package com.briberel.android.ui.commondialog.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import kotlin.jvm.internal.Lambda
import l1.f_2

internal object ProductImageEndConstraints : Lambda<Unit>(1), (f_2) -> Unit {
    override operator fun invoke(`$this$constrainAs`: f_2) {
        val component1 = `$this$constrainAs`.c
        val component2 = component1.d
        QuickSelectComponentUtils.`applyAnchor$default`(`$this$constrainAs`.d, component2, 0.0f, 6)
        QuickSelectComponentUtils.`applyBooleanFlags$default`(`$this$constrainAs`.e, component1.e, 4, 4)
    }
}
