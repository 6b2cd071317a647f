/*
 * Sends a "call_center" analytics event for the order number passed to invoke. The response
 * Resource is captured when the object is built, so order status and payment mode come from that
 * snapshot. The customer fields are read from the cart view model's data store helper inside a
 * coroutine in the fragment's lifecycle scope. invoke returns before the event is sent.
 */
package com.briberel.android.ui.orderDetails.fragment

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.briberel.android.data.model.order.OrderDetailsV3Response
import com.briberel.android.domain.Resource
import com.briberel.android.utils.AppsEventsForAnalytics
import kotlinx.coroutines.launch

internal class OrderNumberObserver(private val fragment: MyOrderDetailsFragment,private  val resource : Resource<OrderDetailsV3Response>) :
    Function1<String, Unit> {


    override fun invoke(orderNumber: String) {

        fragment.lifecycleScope.launch {

            val customer_id = fragment.cartViewModel.dataStoreHelper?.getCustomerID()
            val customer_name = fragment.cartViewModel.dataStoreHelper!!.getFullName()
            val phone_number = fragment.cartViewModel.dataStoreHelper!!.getUserPhoneNumber()
            val assigned_store = fragment.cartViewModel.dataStoreHelper!!.getOutletID()
            // Requires resource.data to be non-null. A missing status or payment mode is passed on
            // as null in the event bundle.
            val order_status = resource.data!!.status?.code
            val payment_mode = resource.data!!.paymentMode?.value

            AppsEventsForAnalytics.trackEvent(
                "call_center",
                bundleOf(
                    "source_page" to "order_details_page",
                    "call_page" to "order_details_page",
                    "customer_id" to customer_id,
                    "customer_name" to customer_name,
                    "phone_number" to phone_number,
                    "assigned_store" to assigned_store,
                    "order_number" to orderNumber,
                    "order_status" to order_status,
                    "payment_mode" to payment_mode
                )
            )

        }

    }


}
