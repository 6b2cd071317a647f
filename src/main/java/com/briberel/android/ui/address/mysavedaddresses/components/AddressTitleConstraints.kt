package com.briberel.android.ui.address.mysavedaddresses.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.briberel.android.ui.address.quickselectdialog.components.QuickSelectComponentUtils

/**
 * Constraint block for constrainAs. It pins start and end to addressTitle's edges and top to the
 * parent, and sets no bottom anchor.
 */
internal class AddressTitleConstraints(private val addressTitle: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            QuickSelectComponentUtils.setDimensionValue(start, addressTitle.start, 0f, 6)
            QuickSelectComponentUtils.setDimensionValue(end, addressTitle.end, 0f, 6)
            QuickSelectComponentUtils.applyAnchor(top, parent.top, 0f, 6)
        }
    }
}
