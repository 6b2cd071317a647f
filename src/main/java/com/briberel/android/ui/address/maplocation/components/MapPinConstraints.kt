/*
 * Centers an element in its parent by linking all four edges to the matching parent edges.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.constraintlayout.compose.ConstrainScope

val MapPinConstraints: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(parent.bottom)
    top.linkTo(parent.top)
}
