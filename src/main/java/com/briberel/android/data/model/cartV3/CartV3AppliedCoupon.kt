/*
 * Holds the title and description of an applied coupon, both read by Gson and either possibly
 * null.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartV3AppliedCoupon(
    @field:SerializedName("title") val title: CartV3Title?,
    @field:SerializedName("description") val description: CartV3Description?
) : Parcelable
