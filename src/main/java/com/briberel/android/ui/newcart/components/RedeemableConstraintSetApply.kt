/*
 * Semantics block that sets the shared Measurer as the layout's design info provider, so tools
 * read layout details from the same Measurer that measures it.
 */
package com.briberel.android.ui.newcart.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class RedeemableConstraintSetApply(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
