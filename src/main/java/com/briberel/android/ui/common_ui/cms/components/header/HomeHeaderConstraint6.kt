/*
 * Centres an element vertically on profileIcon and places its end padding4dp before profileIcon's
 * start, which leaves a small gap to the icon's left.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HomeHeaderConstraint6(
    private val profileIcon: ConstrainedLayoutReference, private val padding4dp: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(profileIcon.top)
        constrain.bottom.linkTo(profileIcon.bottom)
        constrain.end.linkTo(profileIcon.start, padding4dp)
    }
}
