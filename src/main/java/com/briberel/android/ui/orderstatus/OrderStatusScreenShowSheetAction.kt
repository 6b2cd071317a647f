/*
 * Click callback that opens the modal bottom sheet. show() suspends, so the callback launches a
 * coroutine on the given scope.
 */
package com.briberel.android.ui.orderstatus

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class OrderStatusScreenShowSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Each tap builds a new show helper and returns at once, while the opening animation runs
        // in the scope.
        this@OrderStatusScreenShowSheetAction.scope.launch { com.briberel.android.ui.orderstatus.OrderStatusScreenShowSheet(this@OrderStatusScreenShowSheetAction.sheetState).invoke() }
    }
}
