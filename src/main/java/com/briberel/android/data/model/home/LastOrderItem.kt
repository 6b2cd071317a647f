/*
 * Holds one past order's summary as parsed from JSON, nesting a status and its processing details.
 */
package com.briberel.android.data.model.home

import com.briberel.android.data.model.order.OrderProcessingInfo
import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable; createdAt stays the raw string from the payload.
 */
data class LastOrderItem(
    @SerializedName("order_number") val orderNumber: String?,
    @SerializedName("total_items") val totalItems: Int?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("status") val status: Status?,
    @SerializedName("show_tracking") val showTracking: Boolean?,
    @SerializedName("order_processing_info") val orderProcessingInfo: OrderProcessingInfo?
)
