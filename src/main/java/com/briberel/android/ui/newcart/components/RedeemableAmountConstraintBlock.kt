/*
 * Constraint block that centres an element vertically between the top and bottom of the payment
 * amount element and pins its end to the parent's end.
 */
package com.briberel.android.ui.newcart.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RedeemableAmountConstraintBlock(
    private val paymentAmount: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            linkTo(
                paymentAmount.top,
                paymentAmount.bottom
            )
            end.linkTo(parent.end)
        }
    }
}
