/*
 * Carries a labelled product image as two URLs, large and small, filled by Gson from JSON. It
 * makes them Parcelable by writing the three nullable strings in a fixed order. The order is
 * label, then large, then small, and the constructor reads them back in that same order.
 * Reordering either side alone would silently swap the URLs.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductMedia(
    @SerializedName("label")
    val label: String?,
    @SerializedName("large_image_url")
    val largeImageUrl: String?,
    @SerializedName("small_image_url")
    val smallImageUrl: String?
) : Parcelable {
    /**
     * Reads positionally; null strings are restored as null by Parcel.readString.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(largeImageUrl)
        parcel.writeString(smallImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<ProductMedia> {
        override fun createFromParcel(parcel: Parcel): ProductMedia {
            return ProductMedia(parcel)
        }

        override fun newArray(size: Int): Array<ProductMedia?> {
            return arrayOfNulls(size)
        }
    }
}
