/*
 * Reacts to an AdditionalInfo value from the order details fragment, which may be null. It starts
 * a coroutine in the fragment's lifecycle scope that reads customer and outlet details from the
 * cart view model's data store helper and sends a "more_info" analytics event. It then opens the
 * price-info dialog with the same value, without waiting for the event.
 */
package com.briberel.android.ui.orderDetails.fragment

import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.AdditionalInfo
import com.briberel.android.utils.AppsEventsForAnalytics
import kotlinx.coroutines.launch

internal  class AdditionalInfoObserver(private val fragment: MyOrderDetailsFragment) :
    Function1<AdditionalInfo?, Unit> {

    override fun invoke(additionalInfo: AdditionalInfo?) {
        try {
            // launch returns at once, so the navigate call below runs before the event is built.
            // The coroutine is cancelled with the fragment's lifecycle, which can drop the event.
            fragment.lifecycleScope.launch {

                val customer_id = fragment.cartViewModel.dataStoreHelper!!.getCustomerID()
                val customer_name = fragment.cartViewModel.dataStoreHelper!!.getFullName()
                val customer_number = fragment.cartViewModel.dataStoreHelper!!.getUserPhoneNumber()
                val assigned_store = fragment.cartViewModel.dataStoreHelper!!.getOutletID()
                // Null when additionalInfo or its header labels are absent; the event is still sent.
                val view_detail = additionalInfo?.additionalInfoHeaderTitle?.labels?.firstOrNull()?.text


                AppsEventsForAnalytics.trackEvent(
                    "more_info",
                    bundleOf(
                        "source_page" to "order_details_page",
                        "customer_id" to customer_id,
                        "customer_name" to customer_name,
                        "customer_number" to customer_number,
                        "assigned_store" to assigned_store,
                        "view_detail" to view_detail,
                    )
                )

            }
            // The dialog receives the value under the key "cartV3AdditionalInfo", even when it is
            // null. The trailing null means no NavOptions.
            fragment.navController.navigate(
                R.id.action_common_price_info_dialog,
                bundleOf("cartV3AdditionalInfo" to additionalInfo),
                null
            )
        } catch (ex: Exception) {
            // Only exceptions thrown directly by launch or navigate land here. Exceptions thrown
            // inside the coroutine body go to the scope's own handling instead.
            Log.e("", ex.stackTraceToString())
        }
    }

}
