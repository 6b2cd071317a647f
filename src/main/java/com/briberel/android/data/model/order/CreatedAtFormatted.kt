/*
 * Carries a date string and a time string that Gson fills from JSON, and makes them Parcelable.
 * writeToParcel writes date and then time, and the parcel constructor reads them in that same
 * order. Android reaches that constructor through CREATOR, so the three pieces must stay in step
 * whenever a field is added.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreatedAtFormatted(

        @field:SerializedName("date")
        val date: String?,

        @field:SerializedName("time")
        val time: String?) : Parcelable {
        /**
         * Reads date before time; both strings may come back null when null was written.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(date)
                parcel.writeString(time)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<CreatedAtFormatted> {
                override fun createFromParcel(parcel: Parcel): CreatedAtFormatted {
                        return CreatedAtFormatted(parcel)
                }

                /**
                 * Returns a sized array of nulls for the framework to fill.
                 */
                override fun newArray(size: Int): Array<CreatedAtFormatted?> {
                        return arrayOfNulls(size)
                }
        }

}
