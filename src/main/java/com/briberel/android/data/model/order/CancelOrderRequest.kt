package com.briberel.android.data.model.order

import com.google.gson.annotations.SerializedName as b_2

data class CancelOrderRequest(
    @field:b_2("cancel_reason") val cancelReason: String?,
    @field:b_2("refund_mode") val refundMode: String?,
    @field:b_2("order_lines") val orderLines: List<OrderLine>?
)
