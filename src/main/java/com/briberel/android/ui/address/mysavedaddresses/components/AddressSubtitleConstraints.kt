/*
 * Constraint block that places an element after addressSubtitle, stretching to the parent's end
 * and resting on its bottom edge.
 */
package com.briberel.android.ui.address.mysavedaddresses.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AddressSubtitleConstraints(private val addressSubtitle: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Anchoring start to the reference's end puts the two side by side.
            start.linkTo(addressSubtitle.end)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
