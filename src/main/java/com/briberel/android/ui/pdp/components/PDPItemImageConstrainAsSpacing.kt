/*
 * Holds one Float. It links d to parent.d using that value as the margin with last argument 4, and
 * g to parent.g with margin 0.0f and argument 6. A different spacing therefore needs a new
 * instance.
 */
package com.briberel.android.ui.pdp.components

import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils
import kotlin.jvm.internal.Lambda
import l1.f_2

internal class PDPItemImageConstrainAsSpacing(
    private val consumptionMarkSpacing: Float,
) : Lambda<Unit>(1), (f_2) -> Unit {

    override fun invoke(constraintScope: f_2) {
        val parent = constraintScope.c
        val parentStart = parent.d
        val spacing = consumptionMarkSpacing

        QuickSelectComponentUtils.linkVerticalAnchor(constraintScope.d, parentStart, spacing, 4)
        QuickSelectComponentUtils.linkHorizontalAnchor(constraintScope.g, parent.g, 0.0f, 6)
    }
}
