/*
 * Pins an element to the parent's top, centered horizontally between parent start and end.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.constraintlayout.compose.ConstrainScope

val MapPinBubbleConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
