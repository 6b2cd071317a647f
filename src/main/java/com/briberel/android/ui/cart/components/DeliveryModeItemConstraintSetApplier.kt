package com.briberel.android.ui.cart.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block that exposes the [Measurer] as the layout's design info provider.
 */
internal class DeliveryModeItemConstraintSetApplier(private val measurer: Measurer) : SemanticsPropertyReceiver.() -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Exposes the measurer through semantics so tooling can read the solved layout
        // information.
        receiver.designInfoProvider = measurer
    }
}
