/*
 * Holds a label and a value string that Gson fills from JSON, and makes them Parcelable.
 * writeToParcel writes label and then value, and the parcel constructor reads them back in that
 * same order. CREATOR is how Android calls that constructor, so any new field has to be added at
 * the same position in both places.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DateTime(

        @field:SerializedName("label")
        val label: String?,

        @field:SerializedName("value")
        val value: String?) : Parcelable {
        /**
         * Reads label first, then value, mirroring writeToParcel exactly.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(label)
                parcel.writeString(value)
        }

        /**
         * Zero means no file descriptors travel in the parcel.
         */
        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<DateTime> {
                override fun createFromParcel(parcel: Parcel): DateTime {
                        return DateTime(parcel)
                }

                override fun newArray(size: Int): Array<DateTime?> {
                        return arrayOfNulls(size)
                }
        }

}
