/*
 * Constraint lambda that pins an element to its parent's top-start corner, with no margins and no
 * end or bottom links.
 */
package com.briberel.android.ui.newcart.components

import androidx.constraintlayout.compose.ConstrainScope

class DeliveryIconCentered : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
    }
}
