/*
 * One-argument callback that records a more_info analytics event for the cart page and opens the
 * price info dialog with the given additional info. The event is launched in the fragment's
 * lifecycle scope and navigation follows at once, so the dialog does not wait for the event.
 */
package com.briberel.android.ui.newcart

import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.briberel.android.R
import com.briberel.android.data.model.cartV3.AdditionalInfo
import com.briberel.android.utils.AppsEventsForAnalytics
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class ShowPriceInfoDialog(
    private val fragment: NewCartFragment,
) : Lambda<Unit>(1), Function1<AdditionalInfo?, Unit> {
    override fun invoke(additionalInfo: AdditionalInfo?) {
        try {
            fragment.lifecycleScope.launch {
                // view_detail is the text of the first header label; a null info, header or label
                // list, or an empty list, gives null.
                AppsEventsForAnalytics.trackEvent(
                    eventName = "more_info",
                    bundle =
                        bundleOf(
                            "source" to "cart_page",
                            "customer_id" to fragment.cartViewModel.dataStoreHelper.getCustomerID(),
                            "customer_name" to fragment.cartViewModel.dataStoreHelper.getFullName(),
                            "customer_number" to
                                fragment.cartViewModel.dataStoreHelper.getUserPhoneNumber(),
                            "assigned_store" to fragment.cartViewModel.dataStoreHelper.getOutletID(),
                            "view_detail" to additionalInfo?.additionalInfoHeaderTitle?.labels?.firstOrNull()?.text,
                        ),
                )
            }
            // A null additionalInfo is still passed to the dialog under cartV3AdditionalInfo.
            fragment.navController.navigate(
                resId = R.id.action_common_price_info_dialog,
                args = bundleOf("cartV3AdditionalInfo" to additionalInfo),
                navOptions = null,
            )
        } catch (e: Exception) {
            // Only errors from launching or navigating land here, logged with an empty tag;
            // exceptions thrown inside the coroutine do not reach this catch.
            Log.e("", e.stackTraceToString())
        }
    }
}
