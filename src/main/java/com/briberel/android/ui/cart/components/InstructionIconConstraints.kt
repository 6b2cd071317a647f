/*
 * Constraint lambda that the row applies to the label. Vertically, the label sits between the
 * icon's bottom, with margin8dp, and the parent's bottom. Horizontally, it runs from the icon's
 * start to the checkmark's end.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

class InstructionIconConstraints(
    private val instructionIcon: ConstrainedLayoutReference,
    private val margin8dp: Dp,
    private val checkMark: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        // Linking both top and bottom with default bias centres the label in the space left after
        // the top margin.
        constrainAs.linkTo(
            top = instructionIcon.bottom,
            bottom = constrainAs.parent.bottom,
            topMargin = margin8dp
        )

        constrainAs.start.apply {
            QuickSelectComponentUtils.applyAnchor(this, instructionIcon.start)
        }
        constrainAs.end.apply {
            QuickSelectComponentUtils.applyAnchor(this, checkMark.end)
        }
        // fillToConstraints makes the width exactly the span between the two horizontal anchors,
        // so long text wraps inside it instead of running past the checkmark.
        constrainAs.width = Dimension.fillToConstraints
    }
}
