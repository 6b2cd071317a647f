/*
 * Builds the "track_order" analytics event for the order on the details screen: it gathers the
 * values first, then packs them into a bundle and sends it.
 */
package com.briberel.android.ui.orderDetails.fragment

import androidx.core.os.bundleOf
import com.briberel.android.data.model.order.OrderDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.utils.AppsEventsForAnalytics

internal class TrackOrderStatus(
    private val fragment: MyOrderDetailsFragment,
    private val orderNumber: String,
    private val resource: Resource<OrderDetailsV3Response>
) {

    /** Sends the "track_order" analytics event with order and customer details. */
    suspend fun track() {
        val customerId = fragment.cartViewModel.dataStoreHelper?.getCustomerID()

        // These !! assertions require the helper and resource.data to be non-null, and a null one
        // throws.
        val customerName = fragment.cartViewModel.dataStoreHelper!!.getFullName()
        val customerNumber = fragment.cartViewModel.dataStoreHelper!!.getUserPhoneNumber()
        val assignedStore = fragment.cartViewModel.dataStoreHelper!!.getOutletID()
        // This event records the status code, whereas the cancel event records the status text.
        val orderStatus = resource.data!!.status?.code
        val paymentMode = resource.data!!.paymentMode?.value
        // The values are declared as Any? so bundleOf accepts nulls. Here the phone number goes
        // under "customer_number", not "phone_number".
        val params = arrayOf<Pair<String, Any?>>(
            "source_page" to "order_details_page",
            "customer_id" to customerId,
            "customer_name" to customerName,
            "customer_number" to customerNumber,
            "assigned_store" to assignedStore,
            "order_number" to orderNumber,
            "order_status" to orderStatus,
            "payment_mode" to paymentMode,
        )
        AppsEventsForAnalytics.trackEvent("track_order", bundleOf(*params))
    }
}
