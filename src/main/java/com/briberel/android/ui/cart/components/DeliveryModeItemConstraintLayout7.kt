/*
 * A semantics lambda that, when applied, sets the node's designInfoProvider to the Measurer passed
 * in, tying the layout's semantics to that measurer.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DeliveryModeItemConstraintLayout7(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsReceiver: SemanticsPropertyReceiver) {
        semanticsReceiver.designInfoProvider = measurer
    }
}
