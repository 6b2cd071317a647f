/*
 * Holds a shift's start and end strings from JSON and makes them Parcelable.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Shift(
    @SerializedName("end")
    val end: String?,
    @SerializedName("start")
    val start: String?
) : Parcelable {
    /**
     * Strings are written as they are, so a null string comes back as null. End is written before
     * start, and createFromParcel reads in the same order, so the first string read becomes end.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(end)
        parcel.writeString(start)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Shift> {
        override fun createFromParcel(parcel: Parcel): Shift {
            return Shift(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Shift?> {
            return arrayOfNulls(size)
        }
    }
}
