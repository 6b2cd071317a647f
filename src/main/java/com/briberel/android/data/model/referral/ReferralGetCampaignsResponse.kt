/*
 * Holds one referral campaign, with fields filled by Gson from the JSON keys named in
 * @SerializedName, and makes it Parcelable so Android can pass it between components.
 * writeToParcel flattens the fields in declaration order and hands Coupon, Content and
 * TermsConditions to their own writeToParcel. Creator.createFromParcel rebuilds the object by
 * reading the same values in the same order. The two sides share no state and agree only on that
 * sequence, so adding, removing or reordering a field means changing both.
 */
package com.briberel.android.data.model.referral

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReferralGetCampaignsResponse(
    @field:SerializedName("campaign_id") val campaign_id: String?,
    @field:SerializedName("coupon") val coupon: Coupon?,
    @field:SerializedName("start_date") val start_date: String?,
    @field:SerializedName("end_date") val end_date: String?,
    @field:SerializedName("share_message") val share_message: String?,
    @field:SerializedName("is_eligible_for_campaign") val isEligibleForCampaign: Boolean?,
    @field:SerializedName("content") val content: Content?,
    @field:SerializedName("terms_conditions") val termsConditions: TermsConditions?,
) : Parcelable {

    class Creator : Parcelable.Creator<ReferralGetCampaignsResponse> {
        /**
         * Each read consumes exactly what the matching write produced. For example, a false
         * isEligibleForCampaign is written as 1 then 0 and read back as non-null false. A null one
         * is a single 0, so the second readInt is skipped and the next read lands on the Content
         * flag.
         */
        override fun createFromParcel(parcel: Parcel) = ReferralGetCampaignsResponse(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Coupon.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) TermsConditions.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<ReferralGetCampaignsResponse>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReferralGetCampaignsResponse> = Creator()
    }

    // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(campaign_id)
        if (coupon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            coupon.writeToParcel(this, flags)
        }
        writeString(start_date)
        writeString(end_date)
        writeString(share_message)
        if (isEligibleForCampaign == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isEligibleForCampaign) 1 else 0)
        }
        if (content == null) {
            writeInt(0)
        } else {
            writeInt(1)
            content.writeToParcel(this, flags)
        }
        if (termsConditions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            termsConditions.writeToParcel(this, flags)
        }
    }

    override fun describeContents() = 0
}
