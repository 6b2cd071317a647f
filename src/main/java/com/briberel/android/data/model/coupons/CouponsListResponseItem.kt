/*
 * One coupon entry whose properties map from snake_case JSON keys through Gson's SerializedName
 * annotations.
 */
package com.briberel.android.data.model.coupons

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the Parcelable code from the constructor properties, so entries can be
 * passed between Android components; every field is nullable.
 */
@Parcelize
data class CouponsListResponseItem(
    @field:SerializedName("coupon_id")
    val couponId: String?,
    @field:SerializedName("coupon_code")
    val couponCode: String?,
    @field:SerializedName("promotion_name")
    val promotionName: String?,
    @field:SerializedName("description")
    val description: String?,
    @field:SerializedName("tnc")
    val tnc: String?,

    ) : Parcelable
