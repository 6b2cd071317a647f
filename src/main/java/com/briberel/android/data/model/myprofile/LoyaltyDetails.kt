/*
 * Wraps the loyalty points balance from the "balance_points" key and parcels it as a single
 * Serializable value.
 */
package com.briberel.android.data.model.myprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LoyaltyDetails(
    @field:SerializedName("balance_points")
    val balancePoints: Number?
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null value is written as a null serializable and comes back as null. A non-null value
        // goes through Java serialization and is cast back to Number?.
        parcel.writeSerializable(balancePoints)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyDetails> {
        override fun createFromParcel(parcel: Parcel): LoyaltyDetails {
            return LoyaltyDetails(parcel.readSerializable() as Number?)
        }

        override fun newArray(size: Int): Array<LoyaltyDetails?> {
            return arrayOfNulls(size)
        }
    }
}
