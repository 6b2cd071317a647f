/*
 * Sends app events to Firebase Analytics, the Facebook AppEventsLogger and CleverTap from one
 * singleton. init must run first to create the three clients; until then, or when a client fails
 * to start, its sends are skipped through null checks. Each trackEvent overload starts coroutines
 * on Dispatchers.Default, one per service, so the caller returns at once and the services receive
 * events in no set order. The bundle overload adapts the parameters per service: Firebase takes
 * the Bundle as is, Facebook gets a filtered copy and CleverTap a HashMap.
 */
package com.briberel.android.utils

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.gson.Gson
import com.briberel.android.application.KPNApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppsEventsForAnalytics {
    @SuppressLint("StaticFieldLeak")
    private var cleverTap: CleverTapAPI? = null
    private var firebaseAnalytics: FirebaseAnalytics? = null


    private var facebookAnalytics: AppEventsLogger? = null
    val gson = Gson()

    /**
     * Calling it again replaces all three clients.
     */
    fun init() {
        // The shared FirebaseAnalytics instance of the default FirebaseApp
        firebaseAnalytics = Firebase.analytics
        facebookAnalytics = AppEventsLogger.newLogger(KPNApplication.INSTANCE)
        try {
            // If getDefaultInstance returns null, the !! throws too, so cleverTap stays null either
            // way and every CleverTap send is skipped.
            cleverTap = CleverTapAPI.getDefaultInstance(KPNApplication.INSTANCE, null)!!
        } catch (e: Exception) {

        }
    }



    /**
     * Copies each key with its value unchanged, so CleverTap gets the same entries as the Bundle,
     * nulls included.
     */
    private fun bundleToHashMap(bundle: Bundle): HashMap<String, Any?> {
        val result: HashMap<String, Any?> = HashMap()
        for (key in bundle.keySet()) {
            result[key] = bundle[key]
        }
        return result
    }

    // Firebase Analytics Event with only string
    private fun firebaseAnalyticsEvent(eventName: String) {
        val bundle = Bundle()
        firebaseAnalytics?.logEvent(eventName, bundle)
    }

    // FaceBook Analytics Event with only string
    private fun facebookAnalyticsEvent(eventName: String?) {
        val bundle = Bundle()
        facebookAnalytics?.let { it.logEvent(eventName, bundle) }
    }

    // CleverTap Analytics Event
    private fun clevertapAnalyticsEvent(eventName: String?) {
        // Null, empty or whitespace-only names are dropped before reaching CleverTap.
        if (cleverTap != null && eventName != null && eventName.trim() != "") {
            cleverTap!!.pushEvent(eventName)
        }
    }

    // Track Event With String To Firebase , FaceBook And CleverTap
    fun trackEvent(eventName: String) {
        // Builds a new scope on each call, never cancelled; the outer job only starts the three
        // sends and logs, without waiting for them.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            scope.launch {
                firebaseAnalyticsEvent(eventName)
            }
            scope.launch {
                facebookAnalyticsEvent(eventName)
            }
            scope.launch {
                clevertapAnalyticsEvent(eventName)
            }
            Log.d("event", eventName)
        }
    }

    // Firebase Analytics Event with bundle
    private fun firebaseAnalyticsEvent(eventName: String, params: Bundle) {
        firebaseAnalytics?.logEvent(eventName, params)
    }

    // FaceBook Analytics Event with bundle
    private fun facebookAnalyticsEvent(eventName: String?, params: Bundle) {
        // Only String, Boolean, Int, Double and null values are copied; a Boolean becomes "true"
        // or "false", null becomes an empty string, and other types such as Long are dropped.
        val bundle = Bundle()
        try {
            for (key in params.keySet()) {
                val value = params[key]
                when (value) {
                    is String -> {
                        bundle.putString(key, value)
                    }
                    is Boolean -> {
                        bundle.putString(key, value.toString())
                    }
                    is Int -> {
                        bundle.putInt(key, value)
                    }
                    is Double -> {
                        bundle.putDouble(key, value)
                    }
                    null -> {
                        bundle.putString(key, "")
                    }
                }
            }
        } catch (e: Exception) {
            // On failure the event is still sent, with the keys copied so far.
            logException("parseException", e)
        }
        facebookAnalytics?.let { it.logEvent(eventName, bundle) }

    }

    // CleverTap Analytics Event With Bundle
    private fun clevertapAnalyticsEvent(eventName: String?, params: Bundle) {
        // Unlike the string overload there is no blank-name check here; a null client skips the
        // push.
        val map = bundleToHashMap(params)
        cleverTap?.pushEvent(eventName, map)
    }

    // Track Event With Bundle To Firebase , FaceBook And CleverTap
    fun trackEvent(eventName: String, bundle: Bundle) {
        // The three sends run concurrently, and the log line may print before any of them.
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            firebaseAnalyticsEvent(eventName, bundle)
        }
        scope.launch {
            facebookAnalyticsEvent(eventName, bundle)
        }
        scope.launch {
            clevertapAnalyticsEvent(eventName, bundle)
        }
        Log.d("event", "$eventName $bundle")
    }
}
