/*
 * Constraint block that pins an element to the parent's top-end corner, with margin8dp on both
 * edges, and makes it visible only when isSelected is true.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

internal class DeliveryInstructionLabelConstraints(
    private val margin8dp: Dp,
    private val isSelected: Boolean
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top, margin8dp)
        scope.end.linkTo(parent.end, margin8dp)
        // Invisible, unlike Gone, keeps the element's size, so anything linked below it, such as
        // the row icon, stays in place when selection changes.
        scope.visibility = if (isSelected) Visibility.Visible else Visibility.Invisible
    }
}
