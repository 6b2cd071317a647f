package com.briberel.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MainActivityNewTokenMessageReceiver(
    private val activity: MainActivity
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("newTokenMessageReceiver", "onReceive")
        // newToken is null when the intent or extra is missing and is still passed to the upload.
        val newToken = intent?.getStringExtra("release-prod-token")

        // Runs in the activity's lifecycle scope: the token is stored, then uploaded once a session
        // token is present, and the wait ends there, so broadcasts don't pile up collectors.
        activity.lifecycleScope.launch {
            newToken?.let { activity.mainViewModel.preferenceDataStoreHelper.setFcmToken(it) }
            activity
                .mainViewModel
                .preferenceDataStoreHelper
                .getSessionTokenAsFlow()
                .first { sessionToken -> sessionToken.isNullOrBlank().not() }
            activity.loginViewModel.uploadFCMToken(newToken)
        }
    }
}
