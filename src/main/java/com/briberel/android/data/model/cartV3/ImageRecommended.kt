/*
 * Wraps one image URL from the JSON "url" key and copies it to a Parcel as a single string that
 * may be null.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ImageRecommended(
    @SerializedName("url")
    val url: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null url is written by writeString and comes back as null from readString, so no
        // presence marker is needed.
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ImageRecommended> {
        override fun createFromParcel(parcel: Parcel): ImageRecommended {
            return ImageRecommended(
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ImageRecommended?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageRecommended> = Creator()
    }
}
