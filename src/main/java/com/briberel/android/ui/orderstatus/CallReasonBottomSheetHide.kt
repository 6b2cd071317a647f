/*
 * Suspends until the given modal bottom sheet has animated to hidden, so it must run inside a
 * coroutine.
 */
package com.briberel.android.ui.orderstatus

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal class CallReasonBottomSheetHide(
    private val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
