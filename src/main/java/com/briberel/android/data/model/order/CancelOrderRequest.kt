/*
 * Maps a cancellation reason, refund mode and order lines to the JSON keys Gson uses for a cancel
 * request.
 */
package com.briberel.android.data.model.order

import com.google.gson.annotations.SerializedName

data class CancelOrderRequest(
    @field:SerializedName("cancel_reason") val cancelReason: String?,
    @field:SerializedName("refund_mode") val refundMode: String?,
    @field:SerializedName("order_lines") val orderLines: List<OrderLine>?
)
