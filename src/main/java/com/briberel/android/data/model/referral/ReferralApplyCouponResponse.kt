/*
 * Holds the result of a coupon check: the eligibility flag, the applied code and a message.
 * Because the flag may be null, writeToParcel and createFromParcel encode it as a presence int
 * that may be followed by a value int.
 */
package com.briberel.android.data.model.referral

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReferralApplyCouponResponse(
    @SerializedName("is_eligible") val isEligible: Boolean?,
    @SerializedName("campaigns_applied_code") val campaignsAppliedCode: String?,
    @SerializedName("campaigns_message") val campaignsMessage: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable boolean
        if (isEligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // True is written as 1, 1 and false as 1, 0, while null is the single 0, so the reader
            // must not read a second int for it.
            parcel.writeInt(if (isEligible) 1 else 0)
        }
        parcel.writeString(campaignsAppliedCode)
        parcel.writeString(campaignsMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralApplyCouponResponse> = ReferralApplyCouponResponse.Creator()
    }

    class Creator : Parcelable.Creator<ReferralApplyCouponResponse> {
        override fun createFromParcel(parcel: Parcel): ReferralApplyCouponResponse {
            return ReferralApplyCouponResponse(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReferralApplyCouponResponse?> {
            return arrayOfNulls(size)
        }
    }

}
