package com.briberel.android.data.model.coupons

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * Parcelize generates the parcel code from these constructor properties, and every property may be
 * null.
 */
@Parcelize
data class CouponsListResponseItem(
    @field:b_2("coupon_id")
    val couponId: String?,
    @field:b_2("coupon_code")
    val couponCode: String?,
    @field:b_2("promotion_name")
    val promotionName: String?,
    @field:b_2("description")
    val description: String?,
    @field:b_2("tnc")
    val tnc: String?,

    ) : Parcelable
