/*
 * Holds the reply after an order is placed, filled by Gson: the order number, raw and formatted
 * dates, amount, item count, loyalty entries and support details. Unlike PaymentOption, it does
 * not implement Parcelable, so it cannot go into a Bundle or Intent as one.
 */
package com.briberel.android.data.model.payments

import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.briberel.android.data.model.order.CustomerSupportDetail
import com.google.gson.annotations.SerializedName

@Keep
data class PlaceOrderResponse(
    @field:SerializedName("order_number")
    var orderNumber: String?,
    @field:SerializedName("order_date")
    var orderDate: String?,
    @field:SerializedName("order_formatted_date")
    var orderFormattedDate: OrderFormattedDate?,
    @field:SerializedName("order_amount")
    var orderAmount: PriceCent?,
    @field:SerializedName("total_items")
    var totalItems: Int?,
    @field:SerializedName("loyalty")
    val loyalty: List<Loyalty?>?,
    @field:SerializedName("customer_support_detail")
    var customerSupportDetail: CustomerSupportDetail?
)
