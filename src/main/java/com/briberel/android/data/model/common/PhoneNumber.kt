/*
 * Carries a phone number and its country code, both nullable strings filled by Gson, and makes
 * them Parcelable. The two strings are written and read in the same fixed order, with number
 * first, so the two methods must change together.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PhoneNumber(
    @SerializedName("number")
    val number: String?,
    @SerializedName("country_code")
    val countryCode: String?,
) : Parcelable {
    /**
     * Fields are read positionally, so this order must match writeToParcel exactly or number and
     * countryCode would be swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(countryCode)
    }

    companion object CREATOR : Parcelable.Creator<PhoneNumber> {
        override fun createFromParcel(parcel: Parcel): PhoneNumber {
            return PhoneNumber(parcel)
        }

        override fun newArray(size: Int): Array<PhoneNumber?> {
            return arrayOfNulls(size)
        }
    }
}
