/*
 * Places an element below topSpacer and against the parent's start, with both offsets set by the
 * padding16dp margin given at construction.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class HomeHeaderConstraint3(
    private val topSpacer: ConstrainedLayoutReference, private val padding16dp: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        // Only top and start are linked, so the element keeps its own size.
        constrain.top.linkTo(topSpacer.bottom, padding16dp)
        constrain.start.linkTo(constrain.parent.start, padding16dp)
    }
}
