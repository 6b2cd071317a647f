/*
 * Reacts to a view-order-status action: given an order number, it starts the "track_order"
 * analytics event and then navigates to the order status screen with the number under
 * "order_number". Errors are logged with an empty tag rather than thrown.
 */
package com.briberel.android.ui.orderDetails.fragment

import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.data.model.order.OrderDetailsV3Response
import com.briberel.android.domain.Resource
import kotlinx.coroutines.launch

internal class OrderStatusClick(
    private val fragment: MyOrderDetailsFragment,
    private val resource: Resource<OrderDetailsV3Response>,
) : (String) -> Unit {
    override fun invoke(orderNumber: String) {
        try {
            fragment.lifecycleScope.launch {
                TrackOrderStatus(fragment, orderNumber, resource).track()
            }
            fragment.navController.navigate(
                R.id.action_global_to_orderStatus,
                bundleOf("order_number" to orderNumber),
                null
            )
        } catch (e: Exception) {
            Log.e("", e.stackTraceToString())
        }
    }
}
