/*
 * Holds an icon URL and a position string from JSON and writes both to a Parcel as plain nullable
 * strings, with no presence flags.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IconDetails(
    @field:SerializedName("icon_url") val iconUrl: String?,
    @field:SerializedName("position") val position: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(position)
    }

    companion object CREATOR : Parcelable.Creator<IconDetails> {
        /**
         * The arguments are positional. The first string read becomes iconUrl and the second
         * position, matching the write order, and a written null reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): IconDetails =
            IconDetails(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<IconDetails?> = arrayOfNulls(size)
    }

}
