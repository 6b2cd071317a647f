/*
 * Fills the modal bottom sheet's column with the call-reason picker for one order. The same sheet
 * state and scope go both to the picker and to the send handler, so sending a reason closes this
 * sheet.
 */
package com.briberel.android.ui.orderstatus

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.briberel.android.data.model.order.OrderStatusResponse
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class OrderStatusScreenSheetContent(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val orderStatus: OrderStatusResponse,
    private val orderViewModel: OrderViewModel
) {
    @androidx.compose.runtime.Composable
    operator fun androidx.compose.foundation.layout.ColumnScope.invoke() {
        // A missing customer address or phone number gives an empty string. The send handler is
        // not remembered, so it is rebuilt on every recomposition.
        com.briberel.android.ui.orderstatus.CallReasonBottomSheet(this@OrderStatusScreenSheetContent.sheetState, this@OrderStatusScreenSheetContent.scope, this@OrderStatusScreenSheetContent.orderStatus.callReason, this@OrderStatusScreenSheetContent.orderStatus.customerAddress?.phoneNumber?.number ?: "", com.briberel.android.ui.orderstatus.OrderStatusScreenSendReason(this@OrderStatusScreenSheetContent.orderViewModel, this@OrderStatusScreenSheetContent.orderStatus, this@OrderStatusScreenSheetContent.scope, this@OrderStatusScreenSheetContent.sheetState))
    }
}
