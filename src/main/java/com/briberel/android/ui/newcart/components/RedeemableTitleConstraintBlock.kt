/*
 * Constraint block that aligns an element's top with the top of the payment title and pins its
 * start to the parent's start edge.
 */
package com.briberel.android.ui.newcart.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RedeemableTitleConstraintBlock(
    private val paymentTypeTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            top.linkTo(paymentTypeTitle.top)
            start.linkTo(parent.start)
        }
    }
}
