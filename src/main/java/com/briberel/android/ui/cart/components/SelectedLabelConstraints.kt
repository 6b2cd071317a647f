/*
 * Constraint lambda that the row applies to the checkmark: top against the parent's top and end
 * against the parent's end, each with margin8dp, and hidden when not selected.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

class SelectedLabelConstraints(
    private val margin8dp: Dp,
    private val isSelected: Boolean
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        val constrainAsRef = constrainAs.parent

        constrainAs.top.apply {
            QuickSelectComponentUtils.setDimensionValue(this, constrainAsRef.top, margin8dp)
        }

        constrainAs.end.apply {
            QuickSelectComponentUtils.applyAnchor(this, constrainAsRef.end, margin8dp)
        }

        // Invisible, unlike Gone, keeps the checkmark's space, so the label anchored to its end
        // keeps the same width either way.
        constrainAs.visibility = if (isSelected) Visibility.Visible else Visibility.Invisible
    }
}
