/*
 * Reacts to a cancel-order action: given an order number, it starts the cancel-order analytics
 * event and then navigates to the order cancel screen, passing the number under the "order_number"
 * argument key.
 */
package com.briberel.android.ui.orderDetails.fragment

import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.data.model.order.OrderDetailsV3Response
import com.briberel.android.domain.Resource
import kotlinx.coroutines.launch

internal class CancelOrderClick(
    private val fragment: MyOrderDetailsFragment,
    private val resource: Resource<OrderDetailsV3Response>,
) : (String) -> Unit {
    override fun invoke(orderNumber: String) {
        try {
            // The try only covers starting the coroutine, so failures inside tracking happen
            // later, outside it.
            fragment.lifecycleScope.launch {
                CancelOrderTracking(fragment, resource).track()
            }
            fragment.navController.navigate(
                R.id.action_global_to_orderCancel,
                bundleOf("order_number" to orderNumber),
                null
            )
        } catch (e: Exception) {
            Log.e("", e.stackTraceToString())
        }
    }
}
