/*
 * Holds a phone number and its country code as separate nullable strings from Gson. It parcels
 * them without presence markers, because writeString and readString already encode null.
 */
package com.briberel.android.data.model.myprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PhoneNumber(
    @field:SerializedName("number")
    val number: String?,
    @field:SerializedName("country_code")
    val countryCode: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(countryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhoneNumber> {
        override fun createFromParcel(parcel: Parcel): PhoneNumber {
            // Reads number and then countryCode, the same order writeToParcel writes them.
            return PhoneNumber(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PhoneNumber?> {
            return arrayOfNulls(size)
        }
    }

}
