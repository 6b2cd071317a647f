/*
 * Carries a product image label with three image URLs keyed c1, c2 and c3 in the JSON, and makes
 * them Parcelable. All four values are nullable strings. They are written in the order c1, c2, c3,
 * label and read back in that same order, so both methods must change together.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductMediaX(
    @SerializedName("c1_image_url")
    val c1ImageUrl: String?,
    @SerializedName("c2_image_url")
    val c2ImageUrl: String?,
    @SerializedName("c3_image_url")
    val c3ImageUrl: String?,
    @SerializedName("label")
    val label: String?
) : Parcelable {
    /**
     * The three URLs come first and label comes last here, which is the reverse of the field order
     * in ProductMedia.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(c1ImageUrl)
        parcel.writeString(c2ImageUrl)
        parcel.writeString(c3ImageUrl)
        parcel.writeString(label)
    }

    companion object CREATOR : Parcelable.Creator<ProductMediaX> {
        override fun createFromParcel(parcel: Parcel): ProductMediaX {
            return ProductMediaX(parcel)
        }

        override fun newArray(size: Int): Array<ProductMediaX?> {
            return arrayOfNulls(size)
        }
    }
}
