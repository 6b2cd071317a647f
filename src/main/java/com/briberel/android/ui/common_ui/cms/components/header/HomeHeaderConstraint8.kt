/*
 * Places a full-width element below address, inset padding16dp from the parent's start, end and
 * bottom, with its width stretched between those side insets.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class HomeHeaderConstraint8(
    private val address: ConstrainedLayoutReference, private val padding16dp: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(address.bottom, padding16dp)
        // Height stays wrap content, so with top and bottom both linked the element is centred in
        // the space between address and the parent's bottom.
        constrain.bottom.linkTo(constrain.parent.bottom, padding16dp)
        constrain.start.linkTo(constrain.parent.start, padding16dp)
        constrain.end.linkTo(constrain.parent.end, padding16dp)
        constrain.width = Dimension.fillToConstraints
    }
}
