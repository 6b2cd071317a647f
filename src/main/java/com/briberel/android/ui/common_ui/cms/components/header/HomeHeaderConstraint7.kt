/*
 * Places an element below topSpacer and against the parent's end, offset by padding16dp on both,
 * which mirrors the start-aligned placement below the spacer.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HomeHeaderConstraint7(
    private val topSpacer: ConstrainedLayoutReference, private val padding16dp: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(topSpacer.bottom, padding16dp)
        constrain.end.linkTo(constrain.parent.end, padding16dp)
    }
}
