package com.briberel.android.ui.orderstatus

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends while the given modal bottom sheet animates closed, so it must be called from a
 * coroutine.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class OrderStatusScreenHideSheet(
    private val sheetState: ModalBottomSheetState
) {
    suspend operator fun invoke() {
        sheetState.hide()
    }
}
