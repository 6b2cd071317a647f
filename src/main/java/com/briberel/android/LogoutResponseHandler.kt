/*
 * Handles a completed logout: wipes stored preferences, marks onboarding as done again, drops the
 * activity's view models, then pops back to the main graph, finishes the activity and restarts the
 * app.
 */
package com.briberel.android

import com.briberel.android.utils.AppsEventsForAnalytics
import com.briberel.android.utils.logException
import com.briberel.android.utils.safePopBackStack

class LogoutResponseHandler(private val mainActivity: MainActivity) {
    suspend operator fun invoke() {
        mainActivity.loginViewModel.dataStoreHelper.clearAllPreference()
        // Set after the wipe, because clearAllPreference would otherwise erase it.
        mainActivity.loginViewModel.dataStoreHelper.setIsOnBoarder(true)
        mainActivity.viewModelStore.clear()
        // Any exception here is only logged, and the remaining steps after the failing one are
        // skipped.
        try {
            AppsEventsForAnalytics.trackEvent("logout")
            mainActivity.navController.safePopBackStack(R.id.main_nav, false)
            mainActivity.finish()
            mainActivity.restartApp()
        } catch (ex: Exception) {
            logException("AnalyticsError", ex)
        }
    }
}
