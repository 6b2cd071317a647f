package com.briberel.android.data.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class UserRequest(
    @b_2("first_name")
    val firstName: String?,
    @b_2("last_name")
    val lastName: String?,
    @b_2("email_id")
    val emailId: String?,
    @b_2("gender")
    val gender: String?,
    @b_2("date_of_birth")
    val dateOfBirth: String?
): Parcelable {
    /**
     * writeString accepts null and readString returns it, so these nullable strings round-trip
     * without presence flags. The order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(emailId)
        parcel.writeString(gender)
        parcel.writeString(dateOfBirth)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UserRequest> {
        override fun createFromParcel(parcel: Parcel) = UserRequest(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<UserRequest>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserRequest> = Creator()
    }
}
