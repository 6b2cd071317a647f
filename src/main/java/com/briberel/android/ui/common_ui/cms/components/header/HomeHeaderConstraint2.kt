/*
 * Pins an element to the parent's top-start corner with no margin and leaves its size as wrap
 * content.
 */
package com.briberel.android.ui.common_ui.cms.components.header

import androidx.constraintlayout.compose.ConstrainScope

internal object HomeHeaderConstraint2 : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(constrain.parent.top)
        constrain.start.linkTo(constrain.parent.start)
    }
}
