/*
 * Carries a primary image URL, three further image URLs and a label from JSON via Gson, and
 * flattens them into an Android Parcel. All five fields are nullable strings, written and read in
 * declaration order with no presence flags, because writeString and readString carry null
 * themselves.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Media(
    @field:SerializedName("primary_image_url")
    val primaryImageUrl: String?,
    @field:SerializedName("c1_image_url")
    val c1_image_url: String?,
    @field:SerializedName("c2_image_url")
    val c2_image_url: String?,
    @field:SerializedName("c3_image_url")
    val c3_image_url: String?,
    @field:SerializedName("label")
    val label: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the five readString calls in createFromParcel. Swapping two lines
     * would silently swap URLs after unparcelling, since nothing in the parcel marks which field
     * is which.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(primaryImageUrl)
        parcel.writeString(c1_image_url)
        parcel.writeString(c2_image_url)
        parcel.writeString(c3_image_url)
        parcel.writeString(label)
    }

    class Creator : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = Creator()
    }
}
