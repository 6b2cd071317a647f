/*
 * Constraint block that pins an element to the parent's top and gives it the same horizontal span
 * as addressTitle.
 */
package com.briberel.android.ui.address.mysavedaddresses.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AddressTitleConstraints(private val addressTitle: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            // Linking both edges centers it over the title's width.
            start.linkTo(addressTitle.start)
            end.linkTo(addressTitle.end)
            top.linkTo(parent.top)
        }
    }
}
