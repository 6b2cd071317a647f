/*
 * A bottom-sheet dialog that shares the activity-scoped OrderViewModel. When its view is created,
 * it reads the current order details from that model and sets Compose content on the binding's
 * orderView. The base class inflates the binding, and onDestroyView releases it.
 */
package com.briberel.android.ui.orderDetails.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.briberel.android.base.BaseBottomSheetDialogFragment
import com.briberel.android.data.model.order.OrderDetailsV3Response
import com.briberel.android.databinding.DialogOrderStatusBinding
import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel

class OrderStatusDialog : BaseBottomSheetDialogFragment<DialogOrderStatusBinding>() {

    private val orderListViewModel: OrderViewModel by activityViewModels()
    var orderDetails: OrderDetailsV3Response? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun setFirebaseLoadTraceName(): String {
        return "OrderStatusDialog"
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogOrderStatusBinding {
        return DialogOrderStatusBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // This reads the value held at this moment only. It stays null while the response or its
        // data is not yet loaded, and later updates are not observed here.
        orderDetails = orderListViewModel.orderDetailResponse.value?.data
        binding?.orderView?.setContent {
        }
    }
}
