/*
 * Constraint block for the text between the payment icon and the payment amount: it spans from the
 * icon's end to the amount's start with the same margin on each side and aligns its top with the
 * parent's top.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RedeemableIconAmountConstraintBlock(
    private val paymentTypeIcon: ConstrainedLayoutReference,
    private val paymentAmount: ConstrainedLayoutReference,
    private val textHorizontalMargin: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            linkTo(
                paymentTypeIcon.end,
                paymentAmount.start,
                startMargin = textHorizontalMargin,
                endMargin = textHorizontalMargin
            )
            top.linkTo(parent.top)
            // With fillToConstraints the width is the gap minus both margins; for example, a 120dp
            // gap with 8dp margins leaves 104dp.
            width = Dimension.fillToConstraints
        }
    }
}
