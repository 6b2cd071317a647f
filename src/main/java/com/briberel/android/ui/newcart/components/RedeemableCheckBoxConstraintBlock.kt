/*
 * Constraint block that ends an element at the check box's start with the given margin and centres
 * it vertically by linking its top and bottom to the parent.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RedeemableCheckBoxConstraintBlock(
    private val checkBox: ConstrainedLayoutReference,
    private val margin4DP: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            end.linkTo(checkBox.start, margin4DP)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
