package com.briberel.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class MainActivityOrderUpdateReceiver(
    private val activity: MainActivity
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing intent or extra ends handling without any work.
        val rawData = intent?.getStringExtra("order_status_data") ?: return
        // A value that is no JSON object carries no status update.
        val json = runCatching { JSONObject(rawData) }.getOrNull() ?: return

        // Messages of any other type, or of none, are ignored.
        if (json.optString("type") == "ORDER_STATUS_UPDATED") {
            runBlocking {
                activity.homeViewModel.getLastOrderDetails()
            }
        }
    }
}
