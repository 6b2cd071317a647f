/*
 * Gson request body for user profile fields, all nullable; the email goes under "email_id", while
 * UserDetailsResponse reads "email". It is Parcelable, with five plain string writes and a Creator
 * that reads them back in the same order.
 */
package com.briberel.android.data.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserRequest(
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("email_id")
    val emailId: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("date_of_birth")
    val dateOfBirth: String?
): Parcelable {
    /**
     * No presence flags are needed because writeString and readString handle null themselves; keep
     * this order in step with createFromParcel.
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
