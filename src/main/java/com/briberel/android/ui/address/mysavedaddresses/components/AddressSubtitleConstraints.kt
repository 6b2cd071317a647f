package com.briberel.android.ui.address.mysavedaddresses.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

/**
 * Constraint block for constrainAs. It anchors end to the parent's end and bottom to the parent's
 * bottom, and sets no top anchor.
 */
internal class AddressSubtitleConstraints(private val addressSubtitle: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            QuickSelectComponentUtils.setDimensionValue(start, addressSubtitle.end, 0f, 6)
            QuickSelectComponentUtils.setDimensionValue(end, parent.end, 0f, 6)
            QuickSelectComponentUtils.applyAnchor(bottom, parent.bottom, 0f, 6)
        }
    }
}
