/*
 * Cleanup for a Compose effect: when the effect leaves composition, it unregisters a broadcast
 * receiver from the app's LocalBroadcastManager.
 */
package com.briberel.android.ui.orderstatus

import android.content.BroadcastReceiver
import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class OrderStatusScreenDisposable(
    private val context: Context,
    private val firebaseNotificationOrderUpdateDataReceiverDelegate: Lazy<BroadcastReceiver>
) : DisposableEffectResult {
    override fun dispose() {
        // Reading value creates the receiver if it was never built; Lazy returns the same instance
        // each time, so unregistering only works on the receiver that was registered.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(firebaseNotificationOrderUpdateDataReceiverDelegate.value)
    }
}
