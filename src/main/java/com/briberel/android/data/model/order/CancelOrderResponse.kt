/*
 * Receives a cancel-order result from JSON through Gson. It holds a success flag and message, the
 * order number, cancellation time and formatted date, the cancelled item count and refund details.
 * It is not Parcelable, and most fields are var, so callers can change them after parsing.
 */
package com.briberel.android.data.model.order

import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class CancelOrderResponse(
    @field:SerializedName("success") val success: Boolean?,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("order_number") var orderNumber: String?,
    @field:SerializedName("cancellation_date_time") var cancellationDateTime: String?,
    @field:SerializedName("cancellation_formatted_date") var cancellationFormattedDate: CancellationFormattedDate?,
    @field:SerializedName("total_cancelled_items") var totalCancelledItems: Int?,
    @field:SerializedName("refund_id") var refundId: String?,
    @field:SerializedName("refund_total") var refundTotal: PriceCent?
)
