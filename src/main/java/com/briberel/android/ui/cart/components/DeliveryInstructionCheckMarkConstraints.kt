/*
 * Constraint block that places an element directly below the checkMark reference, with no top
 * margin, and at the parent's start edge offset by startMargin.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DeliveryInstructionCheckMarkConstraints(
    private val checkMark: ConstrainedLayoutReference,
    private val startMargin: Dp
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(checkMark.bottom)
        scope.start.linkTo(scope.parent.start, startMargin)
    }
}
