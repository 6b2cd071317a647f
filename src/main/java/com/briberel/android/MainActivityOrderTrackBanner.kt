/*
 * Renders the home banner for the latest order and, on tap, records an order-tracking analytics
 * event and opens the order status screen. The banner shows the processing info of the first order
 * in the resource's data, which may be null. The analytics event runs in a coroutine launched on
 * the activity's lifecycle scope, so navigation proceeds without waiting for it.
 */
package com.briberel.android

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.briberel.android.data.model.home.LastOrderResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.orderstatus.OrderStatusHomeBanner
import com.briberel.android.utils.AppsEventsForAnalytics
import kotlinx.coroutines.launch

class MainActivityOrderTrackBanner(
    private val resource: Resource<LastOrderResponse>,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke() {
        OrderStatusHomeBanner(resource.data?.firstOrNull()?.orderProcessingInfo) {
            try {
                // A null or empty order list makes the tap do nothing.
                if (resource.data?.isNotEmpty() == true) {
                    mainActivity.lifecycleScope.launch {
                        AppsEventsForAnalytics.trackEvent(
                            "track_order", bundleOf(
                                "source_page" to "home_page",
                                "customer_id" to mainActivity.cartViewModel.dataStoreHelper.getCustomerID(),
                                "customer_name" to mainActivity.cartViewModel.dataStoreHelper.getFullName(),
                                "customer_number" to mainActivity.cartViewModel.dataStoreHelper.getUserPhoneNumber(),
                                "assigned_store" to mainActivity.cartViewModel.dataStoreHelper.getOutletID(),
                                "order_number" to resource.data?.firstOrNull()?.orderNumber,
                                "order_status" to resource.data?.firstOrNull()?.status?.code
                            )
                        )
                    }
                    // Passes the first order's number under the key order_number to the status
                    // screen.
                    mainActivity.navController.navigate(
                        R.id.action_global_to_orderStatus,
                        bundleOf("order_number" to resource.data?.firstOrNull()?.orderNumber),
                        null
                    )
                }
            } catch (ex: Exception) {
                // Only failures raised while launching or navigating reach here; errors inside the
                // launched coroutine occur later and are not caught by this block.
                Log.d("", ex.toString())
            }
        }
    }
}
