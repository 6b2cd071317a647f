/*
 * Sends the cart_item_error event with the given bundle; any Exception from trackEvent is logged
 * under AnalyticsError and not rethrown, so callers do not receive it.
 */
package com.briberel.android.ui.commondialog.components

import com.briberel.android.utils.logException
import android.os.Bundle
import com.briberel.android.utils.AppsEventsForAnalytics

internal suspend fun trackCartItemError(analyticsBundle: Bundle) {
    try {
        AppsEventsForAnalytics.trackEvent("cart_item_error", analyticsBundle)
    } catch (e: Exception) {
        logException("AnalyticsError", e)
    }
}
