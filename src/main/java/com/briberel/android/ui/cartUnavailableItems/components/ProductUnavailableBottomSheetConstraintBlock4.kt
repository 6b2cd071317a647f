/*
 * Semantics block that sets the receiver's designInfoProvider to the given Measurer, which exposes
 * that layout's measurement info through the node's semantics.
 */
package com.briberel.android.ui.cartUnavailableItems.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ProductUnavailableBottomSheetConstraintBlock4(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
