/*
 * Holds three nullable texts that Gson reads from JSON, and lets Android components pass them as a
 * Parcelable. The parcel stores values by position only, so writeToParcel and
 * Creator.createFromParcel must keep the same order: title, subtitle, description.
 */
package com.briberel.android.data.model.referral

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Content(
    @SerializedName("title") val title: String?,
    @SerializedName("sub_title") val subTitle: String?,
    @SerializedName("description") val description: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Content> = Content.Creator()
    }

    class Creator : Parcelable.Creator<Content> {
        /**
         * Reads the strings back in the order they were written, and a string written as null
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): Content {
            return Content(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Content?> {
            return arrayOfNulls(size)
        }
    }

}
