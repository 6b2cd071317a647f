/*
 * Semantics lambda holding a measurer; each call passes the semantics receiver and that measurer
 * to Q_2.a.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import l1.Q_2

class ConstraintLayoutPlacementBlock(private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(placementScope: SemanticsPropertyReceiver) {
        Q_2.a(placementScope, measurer)
    }
}
