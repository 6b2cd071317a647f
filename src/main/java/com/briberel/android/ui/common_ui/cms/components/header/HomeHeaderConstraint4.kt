/*
 * Puts an element padding4dp below deliveryEta, lined up with its start edge, and stretches it
 * sideways up to walletBalance.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class HomeHeaderConstraint4(
    private val deliveryEta: ConstrainedLayoutReference, private val padding4dp: Dp, private val walletBalance: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(deliveryEta.bottom, padding4dp)
        constrain.start.linkTo(deliveryEta.start)
        // Start on deliveryEta plus end on walletBalance with fillToConstraints makes the width
        // span between those two edges, so it shrinks as walletBalance widens.
        constrain.end.linkTo(walletBalance.start)
        constrain.width = Dimension.fillToConstraints
    }
}
