/*
 * Parcelable icon made of a type string and a URL, filled by Gson from "icon_type" and "url"; its
 * writer and Creator must agree on field order.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Icon(
      @SerializedName("icon_type")
    val iconType: String?,
     @SerializedName("url")
    val url: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is iconType then url, matching the two readString calls in createFromParcel; null
     * strings come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(iconType)
            writeString(url)
        }
    }

    class Creator : Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            return Icon(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * CREATOR must be a static field with exactly this name for Android to unparcel Icon.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Icon> = Creator()
    }

}
