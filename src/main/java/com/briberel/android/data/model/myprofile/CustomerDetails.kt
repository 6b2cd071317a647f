/*
 * Carries the customer's name and phone number as parsed by Gson, and writes them to a Parcel in a
 * fixed order: the name, then a presence marker, then the phone fields.
 */
package com.briberel.android.data.model.myprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerDetails(
    @field:SerializedName("full_name")
    val fullName: String?,
    @field:SerializedName("phone_number")
    val phoneNumber: PhoneNumber?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fullName)
        // A null phoneNumber writes only the 0 marker. On read, a 0 makes createFromParcel skip
        // PhoneNumber.CREATOR entirely.
        if (phoneNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            phoneNumber.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerDetails> {
        override fun createFromParcel(parcel: Parcel): CustomerDetails {
            // Arguments are evaluated left to right, so the name is read before the marker,
            // matching the write order.
            return CustomerDetails(
                parcel.readString(),
                if (parcel.readInt() == 0) null else PhoneNumber.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CustomerDetails?> {
            return arrayOfNulls(size)
        }
    }

}
