/*
 * Holds bottom and top image URLs that Gson reads and that are written to a Parcel as two strings
 * in field order.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BackgroundImage(
    @SerializedName("bottom_image_url")
    val bottomImageUrl: String?,
    @SerializedName("top_image_url")
    val topImageUrl: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bottomImageUrl)
        parcel.writeString(topImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundImage> = Creator()
    }

    class Creator : Parcelable.Creator<BackgroundImage> {
        override fun createFromParcel(parcel: Parcel): BackgroundImage {
            // The reads run left to right, giving bottomImageUrl first and topImageUrl second, the
            // order writeToParcel wrote them in. The Parcel holds no field names, so the order
            // alone decides which value goes where.
            return BackgroundImage(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BackgroundImage?> {
            return arrayOfNulls(size)
        }
    }
}
