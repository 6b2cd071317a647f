/*
 * Carries a phone number in three optional, mutable strings that Gson maps from JSON and that are
 * written to and read from a Parcel in one fixed order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PhoneNumber(
    @SerializedName("number")
    var number: String?,
    @SerializedName("display_number")
    var displayNumber: String?,
    @SerializedName("country_code")
    var countryCode: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(displayNumber)
        parcel.writeString(countryCode)
    }

    companion object CREATOR : Parcelable.Creator<PhoneNumber> {
        /**
         * The argument order must match writeToParcel. All three values are strings, so a swap
         * would still compile but would mix up number, displayNumber and countryCode.
         */
        override fun createFromParcel(parcel: Parcel): PhoneNumber {
            return PhoneNumber(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PhoneNumber?> {
            return arrayOfNulls(size)
        }
    }
}
