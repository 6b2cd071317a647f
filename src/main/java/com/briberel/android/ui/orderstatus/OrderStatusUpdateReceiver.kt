/*
 * Handles a broadcast whose string extra holds JSON with a type and an order number. For
 * ORDER_STATUS_UPDATED it reloads that order's status through the OrderViewModel, blocking until
 * the fetch finishes and logging any failure. Other types are ignored.
 */
package com.briberel.android.ui.orderstatus

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.briberel.android.ui.orderConfirmation.viewModel.OrderViewModel

import kotlinx.coroutines.runBlocking

import org.json.JSONObject

class OrderStatusUpdateReceiver(private val orderViewModel: OrderViewModel) : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // A missing intent or extra leaves the whole body skipped.
        val orderStatusDataString = intent?.getStringExtra("order_status_data")
        orderStatusDataString?.let { orderStatusData ->
            val jsonObject = JSONObject(orderStatusData)
            // getString needs both keys; JSONObject throws JSONException when either key is
            // missing or the text is not valid JSON.
            val type = jsonObject.getString("type")
            val orderNumber = jsonObject.getString("order_number")

            when (type) {
                "ORDER_STATUS_UPDATED" -> {
                    try {
                        // runBlocking bridges from the non-suspending onReceive to the suspend
                        // fetch and holds this thread until it returns.
                        runBlocking {
                            fetchOrderStatus(orderViewModel, orderNumber)
                        }
                    } catch (exception: Exception) {
                        // Failures are logged under the OrderViewModel tag and not rethrown.
                        Log.e("OrderViewModel", "Exception error fetching order status", exception)
                    }
                }
            }
        }
    }
}
