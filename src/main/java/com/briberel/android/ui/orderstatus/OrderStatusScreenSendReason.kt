/*
 * Handles the chosen call reason. It asks the view model for an outbound call for this order's
 * delivery group, then closes the bottom sheet.
 */
package com.briberel.android.ui.orderstatus

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.briberel.android.data.model.order.OrderStatusResponse
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class OrderStatusScreenSendReason(
    private val orderViewModel: OrderViewModel,
    private val orderStatus: OrderStatusResponse,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (String) -> Unit {
    override fun invoke(reason: String) {
        // A null delivery group number is sent as an empty string.
        this@OrderStatusScreenSendReason.orderViewModel.outBoundCall(reason, this@OrderStatusScreenSendReason.orderStatus.deliveryGroupNumber ?: "")
        // hide() suspends, so it runs in a coroutine launched on the scope; the call request above
        // is made before the sheet starts to close.
        this@OrderStatusScreenSendReason.scope.launch { com.briberel.android.ui.orderstatus.OrderStatusScreenHideSheet(this@OrderStatusScreenSendReason.sheetState).invoke() }
    }
}
