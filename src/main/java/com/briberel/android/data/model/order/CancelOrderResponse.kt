package com.briberel.android.data.model.order

import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName as b_2

/**
 * success and message are read-only. The other fields are var, so holders can overwrite them after
 * construction.
 */
@Keep
data class CancelOrderResponse(
    @field:b_2("success") val success: Boolean?,
    @field:b_2("message") val message: String?,
    @field:b_2("order_number") var orderNumber: String?,
    @field:b_2("cancellation_date_time") var cancellationDateTime: String?,
    @field:b_2("cancellation_formatted_date") var cancellationFormattedDate: CancellationFormattedDate?,
    @field:b_2("total_cancelled_items") var totalCancelledItems: Int?,
    @field:b_2("refund_id") var refundId: String?,
    @field:b_2("refund_total") var refundTotal: PriceCent?
)
