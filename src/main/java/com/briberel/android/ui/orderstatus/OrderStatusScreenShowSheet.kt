package com.briberel.android.ui.orderstatus

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * ModalBottomSheetState is experimental Material API, so using it needs this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class OrderStatusScreenShowSheet(
    private val sheetState: ModalBottomSheetState
) {
    // Opens half expanded when the sheet has that state, otherwise fully expanded.
    suspend operator fun invoke() {
        sheetState.show()
    }
}
