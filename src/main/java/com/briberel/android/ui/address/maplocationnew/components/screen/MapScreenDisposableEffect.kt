/*
 * Acts as the cleanup result of a Compose DisposableEffect: when the effect leaves composition,
 * dispose takes the location-status receiver from its Lazy holder and unregisters it from the
 * app's LocalBroadcastManager.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import android.content.BroadcastReceiver
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MapScreenDisposableEffect(
    private val context: Context,
    private val deviceLocationStatusReceiver: Lazy<BroadcastReceiver>
) : DisposableEffectResult {
    override fun dispose() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(deviceLocationStatusReceiver.value)
    }

}
