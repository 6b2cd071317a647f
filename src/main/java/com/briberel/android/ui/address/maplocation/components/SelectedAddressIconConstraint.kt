/*
 * Pins an element to its parent's top and start edges only, leaving its size, bottom and end free;
 * it captures no state, so a single shared object serves every use.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.constraintlayout.compose.ConstrainScope

object SelectedAddressIconConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
}
