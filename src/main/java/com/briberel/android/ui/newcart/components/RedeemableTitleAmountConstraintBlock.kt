/*
 * Constraint block for the description line under a payment title. It spans from the title's start
 * to the amount's start, sits the given margin below the title and fills that width. It is set to
 * Gone when the option has no description labels.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.ui.unit.Dp
import com.briberel.android.data.model.cartV3.CartV3RedeemablePaymentOption
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class RedeemableTitleAmountConstraintBlock(
    private val paymentTypeTitle: ConstrainedLayoutReference,
    private val paymentAmount: ConstrainedLayoutReference,
    private val margin4DP: Dp,
    private val paymentOption: CartV3RedeemablePaymentOption?,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            linkTo(paymentTypeTitle.start, paymentAmount.start)
            top.linkTo(paymentTypeTitle.bottom, margin4DP)
            width = Dimension.fillToConstraints
            // A null option, a null description, null labels and an empty label list all count as
            // having no labels.
            visibility = if (paymentOption?.description?.labels.isNullOrEmpty()) {
                Visibility.Gone
            } else {
                Visibility.Visible
            }
        }
    }
}
