/*
 * Adds store details to the caller's own bundle, then sends cart_item_error with it, logging
 * rather than rethrowing any Exception from the send.
 */
package com.briberel.android.ui.commondialog.components

import com.briberel.android.utils.logException
import android.os.Bundle
import com.briberel.android.ui.newcart.viewmodel.NewCartViewModel
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.CommonMethods

internal suspend fun trackCartItemWithStore(
    analyticsBundle: Bundle,
    cartViewModel: NewCartViewModel,
) {
    // Failures here are swallowed so the event is still sent; if getStoreStatus throws,
    // assigned_store stays set without store_status, and a missing outletId is stored as null.
    try {
        analyticsBundle.putString(
            "assigned_store",
            cartViewModel.fetchCartDetailsResponse.value?.data?.outletId,
        )
        // A missing cart response, data, outletInfo or isOffline counts as false.
        analyticsBundle.putString(
            "store_status",
            CommonMethods.getStoreStatus(
                cartViewModel.fetchCartDetailsResponse.value?.data?.outletInfo?.isOffline ?: false,
            ),
        )
    } catch (e: Exception) {
        // Suppress exception
    }
    try {
        AppsEventsForAnalytics.trackEvent("cart_item_error", analyticsBundle)
    } catch (e: Exception) {
        logException("AnalyticsError", e)
    }
}
