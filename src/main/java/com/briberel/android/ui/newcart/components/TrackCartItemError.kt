/*
 * Sends a cart_item_error analytics event with the bundle, and logs any Exception under
 * AnalyticsError instead of throwing it.
 */
package com.briberel.android.ui.newcart.components

import android.os.Bundle
import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.logException

fun trackCartItemError(analyticsBundle: Bundle) {
    try {
        AppsEventsForAnalytics.trackEvent("cart_item_error", analyticsBundle)
    } catch (e: Exception) {
        logException("AnalyticsError", e)
    }
}
