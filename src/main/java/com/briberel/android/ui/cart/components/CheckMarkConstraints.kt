/*
 * Constraint lambda that the row applies to the icon, not to the checkmark. It hands the icon's
 * top anchor and the checkmark's bottom to setDimensionValue, and the icon's start, the parent's
 * start and startMargin to applyAnchor.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

class CheckMarkConstraints(
    private val checkMark: ConstrainedLayoutReference,
    private val startMargin: Dp
) : (ConstrainScope) -> Unit {

    /**
     * Only top and start are set here; the row's size modifier gives the icon its size.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.apply {
            QuickSelectComponentUtils.setDimensionValue(this, checkMark.bottom)
        }

        constrainAs.start.apply {
            QuickSelectComponentUtils.applyAnchor(this, constrainAs.parent.start, startMargin)
        }
    }
}
