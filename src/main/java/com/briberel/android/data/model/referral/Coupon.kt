/*
 * Holds a coupon type and code from JSON, and makes them Parcelable so they can travel in Android
 * intents and bundles. Fields are written and read by position, so both sides must keep the type
 * before the code.
 */
package com.briberel.android.data.model.referral

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Coupon(
    @SerializedName("type") val type: String?,
    @SerializedName("coupon_code") val couponCode: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(couponCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Android needs a public static field named CREATOR, and JvmField exposes it as one
         * instead of as a companion getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Coupon> = Coupon.Creator()
    }

    class Creator : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            return Coupon(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }

}
