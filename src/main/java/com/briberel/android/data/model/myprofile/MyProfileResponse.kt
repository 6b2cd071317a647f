/*
 * Gathers the four sections of the profile payload (customer, wallet, loyalty and savings), which
 * Gson maps from their snake_case keys, and parcels them as a chain of optional nested objects. A
 * 0/1 presence marker comes before each section, and createFromParcel reads the markers and
 * sections in the same order. Reordering either side shifts every later read.
 */
package com.briberel.android.data.model.myprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class MyProfileResponse(
    @field:SerializedName("customer_details")
    val customerDetails: CustomerDetails?,
    @field:SerializedName("wallet_details")
    val walletDetails: WalletDetails?,
    @field:SerializedName("loyalty_details")
    val loyaltyDetails: LoyaltyDetails?,
    @field:SerializedName("savings_details")
    val savingsDetails: SavingsDetails?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (customerDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customerDetails.writeToParcel(parcel, flags)
        }
        if (walletDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // On read, WalletDetails and SavingsDetails are rebuilt through parcelableCreator,
            // which looks up each class's creator, so those types must stay Parcelable with a
            // creator.
            walletDetails.writeToParcel(parcel, flags)
        }
        if (loyaltyDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loyaltyDetails.writeToParcel(parcel, flags)
        }
        if (savingsDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            savingsDetails.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyProfileResponse> {
        override fun createFromParcel(parcel: Parcel): MyProfileResponse {
            // The savings argument tests != 0 instead of == 0, which picks the same branch for
            // markers 0 and 1.
            return MyProfileResponse(
                if (parcel.readInt() == 0) null else CustomerDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<WalletDetails>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LoyaltyDetails.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<SavingsDetails>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<MyProfileResponse?> {
            return arrayOfNulls(size)
        }
    }

}
