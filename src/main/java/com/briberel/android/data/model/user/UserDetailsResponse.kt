/*
 * Gson model of a user profile response, with every field nullable and JSON keys bound by
 * @SerializedName. It is also Parcelable: writeToParcel streams the fields in a fixed order, and
 * the nested Creator rebuilds them in that same order. CREATOR is exposed as a static field for
 * the Android framework. The phone number is a nested PhoneNumber that is written through its own
 * writeToParcel.
 */
package com.briberel.android.data.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PhoneNumber
import com.google.gson.annotations.SerializedName

@Keep
data class UserDetailsResponse(
    @SerializedName("customer_id")
    val customerId: String?,
    @SerializedName("full_name")
    val fullName: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("phone_number")
    val phoneNumber: PhoneNumber?,
    @SerializedName("email")
    val emailId: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("date_of_birth")
    val dateOfBirth: String?
) : Parcelable {
    /**
     * Parcels carry no field names, so reordering or inserting a write here without the same
     * change in createFromParcel shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerId)
        parcel.writeString(fullName)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // Presence flag precedes the optional phone number
        if (phoneNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            phoneNumber.writeToParcel(parcel, flags)
        }
        parcel.writeString(emailId)
        parcel.writeString(gender)
        parcel.writeString(dateOfBirth)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UserDetailsResponse> {
        override fun createFromParcel(parcel: Parcel) = UserDetailsResponse(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                PhoneNumber.CREATOR.createFromParcel(parcel)
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<UserDetailsResponse>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserDetailsResponse> = Creator()
    }
}
