/*
 * Puts an element at the parent's end at its natural width and centers it vertically on
 * deliveryIcon. Its visibility is chosen from the outlet's offline flag.
 */
package com.briberel.android.ui.cart.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.briberel.android.data.model.cartV2.OutletInfo

internal class DeliveryModeItemConstraintSetBlock4(
    private val deliveryIcon: ConstrainedLayoutReference,
    private val outletInfo: OutletInfo
) : Function1<ConstrainScope, Unit> {
    @Suppress("SpellCheckingInspection")
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // wrapContent sizes the element to its own content instead of stretching it between
            // constraints.
            width = Dimension.wrapContent
            end.linkTo(parent.end)
            top.linkTo(deliveryIcon.top)
            bottom.linkTo(deliveryIcon.bottom)
            // Only isOffline == true picks the first value; both false and null take the other
            // branch.
            visibility = if (outletInfo.isOffline == true) Visibility.c else Visibility.b
        }
    }

}
