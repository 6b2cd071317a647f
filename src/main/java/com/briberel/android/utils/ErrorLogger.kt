package com.briberel.android.utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's one error logger for caught exceptions: logs under the tag and reports the exception
 * to Crashlytics as a non-fatal. The report is skipped when Firebase is not set up in this
 * process, so logging never throws out of the catch block that called it.
 */
fun logException(tag: String, e: Throwable) {
    Log.e(tag, e.message ?: e.toString(), e)
    try {
        FirebaseCrashlytics.getInstance().recordException(e)
    } catch (notInitialized: IllegalStateException) {
        Log.w(tag, "Crashlytics unavailable: ${notInitialized.message}")
    }
}
