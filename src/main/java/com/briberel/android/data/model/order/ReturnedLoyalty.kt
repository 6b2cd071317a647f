/*
 * Carries an icon URL and a label mapped from Gson JSON keys. It parcels them as two strings,
 * written and read in the same order: iconUrl, then label.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReturnedLoyalty(
    @field:SerializedName("icon_url") var iconUrl: String?,
    @field:SerializedName("label") var label: String?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iconUrl)
        out.writeString(label)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ReturnedLoyalty> {
        /**
         * Reads the strings back in write order, and null strings come back as null.
         */
        override fun createFromParcel(parcel: Parcel): ReturnedLoyalty {
            return ReturnedLoyalty(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReturnedLoyalty?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The static CREATOR field lets Android's Parcelable lookup rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReturnedLoyalty> = Creator()
    }
}
