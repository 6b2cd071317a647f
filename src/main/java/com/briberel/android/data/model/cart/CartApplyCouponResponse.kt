/*
 * Holds the result of applying a coupon to the cart. Gson fills it from the JSON keys named in
 * each @SerializedName, and it travels between Android components as a Parcelable. writeToParcel
 * writes the four fields in a fixed order, and CREATOR.createFromParcel reads them back in that
 * same order, so the two must change together. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CartApplyCouponResponse(
    @SerializedName("coupon_code")
    val couponCode: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("is_eligible")
    val isEligible: Boolean?,
    @SerializedName("message")
    val message: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponCode)
        parcel.writeString(description)
        // 0 marks null, 1 is followed by the value
        if (isEligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEligible) 1 else 0)
        }
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * This is exposed as a static Java field because the Android Parcelable machinery looks up
         * CREATOR by that name when it rebuilds the object.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<CartApplyCouponResponse> {

            override fun createFromParcel(source: Parcel): CartApplyCouponResponse = CartApplyCouponResponse(
                couponCode = source.readString(),
                description = source.readString(),
                isEligible = if (source.readInt() == 0) null else source.readInt() != 0,
                message = source.readString(),
            )

            override fun newArray(size: Int): Array<CartApplyCouponResponse?> = arrayOfNulls(size)
        }
    }
}
