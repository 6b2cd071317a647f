/*
 * Carries a coupon code and a customer id, which Gson turns into JSON under the shown keys. The
 * class is also Parcelable, so it can be passed between Android components. Both fields are
 * nullable, and by default Gson leaves null fields out of the JSON it writes.
 */
package com.briberel.android.data.model.referral

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReferralApplyCouponRequest(
    @SerializedName("coupon_code") val couponCode: String?,
    @SerializedName("customer_id") val customerId: String?
) : Parcelable {

    /**
     * The order here, code then customer id, must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponCode)
        parcel.writeString(customerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralApplyCouponRequest> = ReferralApplyCouponRequest.Creator()
    }

    class Creator : Parcelable.Creator<ReferralApplyCouponRequest> {
        override fun createFromParcel(parcel: Parcel): ReferralApplyCouponRequest {
            return ReferralApplyCouponRequest(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReferralApplyCouponRequest?> {
            return arrayOfNulls(size)
        }
    }

}
