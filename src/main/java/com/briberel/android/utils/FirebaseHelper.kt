/*
 * Reads feature flags and settings from the Firebase Remote Config singleton. Each getter queries
 * FirebaseRemoteConfig.getInstance() afresh and keeps no state between calls. Every lookup sits in
 * a try/catch that passes any exception to logException and then returns a fallback instead:
 * false, an empty string, or 10 seconds. checkMaintenanceFlag returns nothing; instead it uses the
 * given NavController to open the maintenance screen.
 */
package com.briberel.android.utils

import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.briberel.android.R
import com.briberel.android.domain.errorHandler.ErrorStatus

object FirebaseHelper {
    fun checkEnableLoyaltyFlag(): Boolean {
        // Starts as false, so a lookup that throws leaves the loyalty feature off.
        var result = false
        try {
            result = FirebaseRemoteConfig.getInstance().getBoolean("enable_loyalty_point")
        } catch (e: Exception) {
            logException("firebaseRemoteConfigErr",e)
        }
        return result
    }

    fun checkEnableReferAndEarnFlag(): Boolean {
        var result = false
        try {
            result = FirebaseRemoteConfig.getInstance().getBoolean("enable_refer_and_earn")
        } catch (e: Exception) {
            logException("firebaseRemoteConfigErr",e)
        }
        return result
    }

    fun checkEnableUserReviewFlag(): Boolean {
        var result = false
        try {
            result = FirebaseRemoteConfig.getInstance().getBoolean("force_user_review")
        } catch (e: Exception) {
            logException("firebaseRemoteConfigErr",e)
        }
        return result
    }
    fun checkForceUpdateFlag(): Boolean {
        var result = false
        try {
            result = FirebaseRemoteConfig.getInstance().getBoolean("force_update_app")
        } catch (e: Exception) {
            logException("firebaseRemoteConfigErr",e)
        }
        return result
    }

    fun checkMaintenanceFlag(navController: NavController) {
        try {
            // Navigation happens only when the flag is true; a false flag does nothing here and
            // does not navigate away from maintenance.
            if (FirebaseRemoteConfig.getInstance().getBoolean("enable_maintenance_mode")) {
                val currentDestination = navController.currentDestination
                // Skips navigation when the maintenance screen is already showing, so repeated
                // checks do not stack duplicate copies of it; a null current destination counts as
                // not being on maintenance and still navigates.
                if (currentDestination == null || currentDestination.id != R.id.maintenanceFragment) {
                    navController.navigate(
                        R.id.action_global_to_maintenanceFragment,
                        bundleOf("error_type" to ErrorStatus.APP_UNDER_MAINTAINENCE),
                        null
                    )
                }
            }
        } catch (e: Exception) {
            // This catch also covers navigate throwing, for example when the action cannot be
            // resolved from the current destination, so those errors are only logged.
            logException("firebaseRemoteConfigErr",e)
        }
    }

    fun checkOSMDirectZoomFlag(): Boolean {
        var result = false
        try {
            result = FirebaseRemoteConfig.getInstance().getBoolean("enable_osm_zoom_direct")
        } catch (e: Exception) {
            logException("firebaseRemoteConfigErr",e)
        }
        return result
    }

    fun getAppMinimumVersionFlag(): String {
        // Stays an empty string when the lookup throws, so callers get an empty string rather than
        // an exception.
        var appMinimumVersion = ""
        try {
            appMinimumVersion = FirebaseRemoteConfig.getInstance().getString("app_minimum_version")
        } catch (e: Exception) {
            logException("firebaseRemoteConfigErr",e)
        }
        return appMinimumVersion
    }

    fun getRiderLocationPollingInterval(): Long {
        // 10000 ms is returned unchanged when the Remote Config lookup throws.
        var pollingInterval = 10000L // 10 sec
        try {
            // Remote value is in seconds
            val pollingIntervalValue =
                FirebaseRemoteConfig.getInstance().getLong("rider_location_polling_interval")
            // Converts seconds to milliseconds: a remote value of 15 gives 15000, while 0
            // (including Remote Config's default for an unset key) or any negative value falls
            // back to 10000.
            pollingInterval = if (pollingIntervalValue > 0) pollingIntervalValue * 1000 else 10000
        } catch (e: Exception) {
            logException("firebaseRemoteConfigErr",e)
        }
        return pollingInterval
    }


    fun checkEnablePayNowButtonFlag(): Boolean {
        var result = false
        try {
            result = FirebaseRemoteConfig.getInstance().getBoolean("enable_pay_now_button")
            // Reads the flag a second time for the debug log instead of reusing result.
            Log.d("firebaseRemoteConfig", "enablePayNow - ${FirebaseRemoteConfig.getInstance().getBoolean("enable_pay_now_button")}")
        } catch (e: Exception) {
            logException("firebaseRemoteConfigErr",e)
        }
        return result
    }
}
