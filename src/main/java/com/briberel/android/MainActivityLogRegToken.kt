/*
 * Watches the stored session token and, for every non-blank value, logs and uploads the given FCM
 * token.
 */
package com.briberel.android

import android.util.Log
import kotlinx.coroutines.flow.collectLatest

internal class MainActivityLogRegToken(
    private val activity: MainActivity,
    private val token: String
) {
    /**
     * collectLatest suspends for as long as the flow runs. A newer value cancels the block still
     * running for the older one.
     */
    suspend operator fun invoke() {
        activity
            .mainViewModel
            .preferenceDataStoreHelper
            .getSessionTokenAsFlow()
            .collectLatest { sessionToken ->
                if (sessionToken.isNullOrBlank().not()) {
                    Log.d("FCMToken", token)
                    activity.loginViewModel.uploadFCMToken(token)
                }
            }
    }
}
