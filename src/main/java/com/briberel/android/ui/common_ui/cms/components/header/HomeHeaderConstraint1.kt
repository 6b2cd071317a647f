/*
 * Constrains an element to cover its parent completely.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object HomeHeaderConstraint1 : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
        constrain.bottom.linkTo(constrain.parent.bottom)
        constrain.top.linkTo(constrain.parent.top)
        // Linking all four edges to the parent and filling in both dimensions stretches the
        // element to the parent's full width and height.
        constrain.width = Dimension.fillToConstraints
        constrain.height = Dimension.fillToConstraints
    }
}
