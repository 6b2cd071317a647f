/*
 * Keeps a shared Compose flag in step with the device location setting: on each location provider
 * change broadcast it re-reads isLocationEnabled and writes the result into the MutableState, so
 * composables reading it recompose.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.compose.runtime.MutableState
import com.briberel.android.utils.isLocationEnabled

/**
 * Runs every time user changes device location status.
 */
class DeviceLocationStatusReceiver(private val isDeviceLocationEnabled: MutableState<Boolean>) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast action is ignored, so the flag only moves on provider changes.
        if (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION) {
            isDeviceLocationEnabled.value = isLocationEnabled(context)
        }
    }
}
