/*
 * Builds the "cancel_order" analytics event for the order on the details screen and sends it.
 * Order values come from the loaded response; customer and store values come from the cart view
 * model's data store helper.
 */
package com.briberel.android.ui.orderDetails.fragment

import android.os.Bundle
import android.util.Log
import com.briberel.android.data.model.order.OrderDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.ui.orderstatus.canNavigateUp
import com.briberel.android.utils.AppsEventsForAnalytics

internal class CancelOrderTracking(
    private val fragment: MyOrderDetailsFragment,
    private val resource: Resource<OrderDetailsV3Response>
) {

    /** Sends the "cancel_order" analytics event with order and customer details. */
    suspend fun track() {
        // Logs whether the navigation controller can currently navigate up.
        Log.d(" ", "${fragment.navController.canNavigateUp()}")
        val bundle = Bundle().apply {
            putString("source_page", "order_details_page")
            // The !! assertions require resource.data and the data store helper to be non-null,
            // and throw otherwise. Nullable fields such as the payment mode are stored as null.
            putString("payment_mode", resource.data!!.paymentMode?.value)
            putString("order_status", resource.data!!.status?.text)
            putString("order_number", resource.data!!.orderNumber)
            putString("phone_number", fragment.cartViewModel.dataStoreHelper!!.getUserPhoneNumber())
            putString("customer_name", fragment.cartViewModel.dataStoreHelper!!.getFullName())
            putString("customer_id", fragment.cartViewModel.dataStoreHelper!!.getCustomerID())
            putString("assigned_store", fragment.cartViewModel.dataStoreHelper!!.getOutletID())
        }
        AppsEventsForAnalytics.trackEvent("cancel_order", bundle)
    }
}
