/*
 * Sends a cart item error event to analytics with the supplied bundle.
 */
package com.briberel.android.ui.cart.components

import android.os.Bundle
import android.util.Log
import com.briberel.android.utils.AppsEventsForAnalytics
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.trackCartItemError(analyticsBundle: Bundle) {
    // Exceptions from the analytics call are logged and not rethrown.
    try {
        AppsEventsForAnalytics.trackEvent("cart_item_error", analyticsBundle)
    } catch (e: Exception) {
        Log.e("AnalyticsError", "", e)
    }
}
