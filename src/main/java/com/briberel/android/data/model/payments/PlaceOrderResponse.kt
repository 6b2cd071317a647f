package com.briberel.android.data.model.payments

import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.briberel.android.data.model.order.CustomerSupportDetail
import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike the other payment models here, this class is not Parcelable. Every field is nullable, so
 * any key may be absent from the response.
 */
@Keep
data class PlaceOrderResponse(
    @field:b_2("order_number")
    var orderNumber: String?,
    @field:b_2("order_date")
    var orderDate: String?,
    @field:b_2("order_formatted_date")
    var orderFormattedDate: OrderFormattedDate?,
    @field:b_2("order_amount")
    var orderAmount: PriceCent?,
    @field:b_2("total_items")
    var totalItems: Int?,
    @field:b_2("loyalty")
    val loyalty: List<Loyalty?>?,
    @field:b_2("customer_support_detail")
    var customerSupportDetail: CustomerSupportDetail?
)
