/*
 * Carries an order count and summed order savings, decoded by Gson from snake_case JSON keys.
 */
package com.briberel.android.data.model.myprofile

import android.os.Parcelable
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable, so keys missing from the JSON stay null.
 */
@Parcelize
data class SavingsDetails(

    @field:SerializedName("total_orders_count")
    val totalOrdersCount: Int?,

    @field:SerializedName("total_order_savings")
    val totalOrderSavings: PriceCent?
) : Parcelable
