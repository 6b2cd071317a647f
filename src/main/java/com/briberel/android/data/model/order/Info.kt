/*
 * Wraps one optional description string from the JSON key "description". It passes through a
 * Parcel as a single nullable string.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Info(
    @field:SerializedName("description") val description: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<Info> {
        /**
         * Reads back the one string writeToParcel wrote, and a written null stays null.
         */
        override fun createFromParcel(parcel: Parcel): Info = Info(parcel.readString())

        override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
    }

}
