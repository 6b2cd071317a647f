package com.briberel.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MainActivityNewTokenMessageReceiver(
    private val activity: MainActivity
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("newTokenMessageReceiver", "onReceive")
        // newToken is null when the intent or extra is missing and is still passed to the upload.
        val newToken = intent?.getStringExtra("release-prod-token")

        // Runs in the activity's lifecycle scope, so collection stops with the activity; each
        // broadcast starts a separate collector.
        activity.lifecycleScope.launch {
            activity
                .mainViewModel
                .preferenceDataStoreHelper
                .getSessionTokenAsFlow()
                .collectLatest { sessionToken ->
                    if (sessionToken.isNullOrBlank().not()) {
                        activity.loginViewModel.uploadFCMToken(newToken)
                    }
                }
        }
    }
}
