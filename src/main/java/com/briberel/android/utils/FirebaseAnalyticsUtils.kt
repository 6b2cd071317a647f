package com.briberel.android.utils

import android.os.Bundle
import com.briberel.android.application.KPNApplication
import com.google.firebase.analytics.FirebaseAnalytics

/** Names of the events sent to Firebase Analytics alone (not to the other trackers). */
object FirebaseAnalyticsEvents {
    const val COMMERCE_ERROR_MESSAGE = "commerce_error_message"
}

object FirebaseAnalyticsUtils {
    /** Logs one event with its parameters to Firebase Analytics. */
    fun logAnalyticsEvent(eventName: String, params: Bundle) {
        FirebaseAnalytics.getInstance(KPNApplication.INSTANCE).logEvent(eventName, params)
    }
}
