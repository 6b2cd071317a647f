/*
 * Pins the constrained element to the parent's start and top edges; it takes no arguments, so one
 * shared object serves every use.
 */
package com.briberel.android.ui.cart.components

import androidx.constraintlayout.compose.ConstrainScope

internal object DeliveryModeItemConstraintSetBlock1 : Function1<ConstrainScope, Unit> {
    override fun invoke(ConstraintScope: ConstrainScope) {
        ConstraintScope.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
