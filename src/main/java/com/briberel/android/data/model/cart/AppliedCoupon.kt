/*
 * Holds one applied coupon parsed by Gson and moves it through an Android Parcel. The four strings
 * go first in constructor order, then the nullable isRemoveable. Creator.createFromParcel reads
 * them back in that same order, so any new field must be added at the same position on both sides.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AppliedCoupon(
    @SerializedName("coupon_code")
    val couponCode: String?,
    @SerializedName("coupon_icon")
    val couponIcon: String?,
    @SerializedName("coupon_text")
    val couponText: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("is_removeable")
    val isRemoveable: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponCode)
        parcel.writeString(couponIcon)
        parcel.writeString(couponText)
        parcel.writeString(description)
        // 0 marks null; otherwise 1 followed by the value as 1 or 0
        if (isRemoveable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRemoveable) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<AppliedCoupon> {
        override fun createFromParcel(parcel: Parcel): AppliedCoupon =
            AppliedCoupon(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<AppliedCoupon?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppliedCoupon> = Creator()
    }
}
