/*
 * Serves as a semantics block that, when invoked on a receiver, sets that receiver's
 * designInfoProvider to the Measurer it was built with.
 */
package com.briberel.android.ui.address.maplocation.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class SelectedAddressConstraintBlock(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.designInfoProvider = measurer
    }
}
