package com.briberel.android.data.model.home

import com.briberel.android.data.model.order.OrderProcessingInfo
import com.google.gson.annotations.SerializedName as JsonField

/**
 * All fields are nullable, so callers must handle a missing order number, count, status or
 * tracking flag.
 */
data class LastOrderItem(
    @JsonField("order_number") val orderNumber: String?,
    @JsonField("total_items") val totalItems: Int?,
    @JsonField("created_at") val createdAt: String?,
    @JsonField("status") val status: Status?,
    @JsonField("show_tracking") val showTracking: Boolean?,
    @JsonField("order_processing_info") val orderProcessingInfo: OrderProcessingInfo?
)
