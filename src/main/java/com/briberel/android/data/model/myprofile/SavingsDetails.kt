package com.briberel.android.data.model.myprofile

import android.os.Parcelable
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable; callers must handle responses missing either value.
 */
@Parcelize
data class SavingsDetails(

    @field:JsonField("total_orders_count")
    val totalOrdersCount: Int?,

    @field:JsonField("total_order_savings")
    val totalOrderSavings: PriceCent?
) : Parcelable
