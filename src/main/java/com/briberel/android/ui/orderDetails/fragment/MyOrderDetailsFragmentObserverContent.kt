/*
 * Renders the order details screen from an order resource and wires its callbacks to the owning
 * fragment. The composable invoke passes handler objects built from the fragment and resource, and
 * handles the refund-detail callback itself. That callback launches a coroutine that reads
 * customer and outlet values from the cart view model's data store helper and sends a
 * refund_detail analytics event. trackOrderDetailView is a suspend function, so it must be called
 * from a coroutine; it reads the same stored values and reports the order number and status code.
 */
package com.briberel.android.ui.orderDetails.fragment

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.briberel.android.data.model.order.OrderDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.orderDetails.components.OrderDetailsScreen
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods
import kotlinx.coroutines.launch

class MyOrderDetailsFragmentObserverContent(
    private val resource: Resource<OrderDetailsV3Response>,
    private val fragment: MyOrderDetailsFragment
) {
    @Composable
    operator fun invoke() {
        // The elvis return leaves the composable with no UI at all while resource.data is null, so
        // the screen appears only once an order is present.
        OrderDetailsScreen(
            resource.data ?: return,
            NavigateUpAction(fragment),
            CancelOrderClick(fragment, resource),
            ReOrderClick(fragment),
            OrderStatusClick(fragment, resource),
            OrderNumberObserver(fragment, resource),
            AdditionalInfoObserver(fragment),
            { orderNumber,
              amount ->
                try {
                    // The data store reads are suspend calls, so the event is built in a coroutine
                    // tied to the fragment's lifecycle, and it is never sent if that scope is
                    // cancelled first.
                    fragment.lifecycleScope.launch {
                        val customerId = fragment.cartViewModel.dataStoreHelper.getCustomerID()
                        val customerName = fragment.cartViewModel.dataStoreHelper.getFullName()
                        val customerNumber =
                            fragment.cartViewModel.dataStoreHelper.getUserPhoneNumber()
                        val assignedStore =
                            fragment.cartViewModel.dataStoreHelper.getOutletID()
                        // A missing cart response or outlet info counts as online (false), and
                        // CommonMethods.getStoreStatus turns that flag into the reported
                        // store_status.
                        val isStoreOffline =
                            fragment.cartViewModel.fetchCartDetailsResponse.value?.data?.outletInfo?.isOffline
                                ?: false

                        val storeStatus = CommonMethods.getStoreStatus(isStoreOffline)
                        AppsEventsForAnalytics.trackEvent(
                            "refund_detail", bundleOf(
                                Pair("order_id", orderNumber),
                                Pair("refund_amount", amount),
                                Pair("source_page", "order_details_page"),
                                Pair("customer_id", customerId),
                                Pair("customer_name", customerName),
                                Pair("customer_number", customerNumber),
                                Pair("assigned_store", assignedStore),
                                Pair("store_status", storeStatus)
                            ))
                    }

                } catch (exception: Exception) {
                    Log.e("", exception.stackTraceToString())
                }
            }
        )
    }

    // Sends the order_detail_view analytics event for the shown order.
    suspend fun trackOrderDetailView() {
        AppsEventsForAnalytics.trackEvent(
            "order_detail_view", bundleOf(
                Pair("customer_id", fragment.cartViewModel.dataStoreHelper?.getCustomerID()),
                Pair("customer_name", fragment.cartViewModel.dataStoreHelper.getFullName()),
                Pair("phone_number", fragment.cartViewModel.dataStoreHelper.getUserPhoneNumber()),
                Pair("assigned_store", fragment.cartViewModel.dataStoreHelper.getOutletID()),
                Pair("assigned_store", fragment.cartViewModel.dataStoreHelper.getOutletID()),
                Pair("order_number", resource.data?.orderNumber),
                Pair("order_status", resource.data?.status?.code)
            ))
    }
}
