/*
 * Centres an element vertically on address by linking both its top and bottom there, and puts its
 * end against walletBalance's start with no gap.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HomeHeaderConstraint5(
    private val address: ConstrainedLayoutReference,
    private val walletBalance: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(address.top)
        constrain.bottom.linkTo(address.bottom)
        constrain.end.linkTo(walletBalance.start)
    }
}
