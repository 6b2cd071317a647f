/*
 * Holds a color string and an image URL for display, read from JSON by Gson and parcelled as two
 * plain strings.
 */
package com.briberel.android.data.model.payments

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PspDisplayMetadata(
    @field:SerializedName("color")
    val color: String?,
    @field:SerializedName("image_url")
    val imageUrl: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Written color first, then imageUrl, and createFromParcel reads them in that same order.
     * Since both are strings, swapping the order on one side would exchange the values without any
     * error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(imageUrl)
    }

    class Creator : Parcelable.Creator<PspDisplayMetadata> {
        override fun createFromParcel(parcel: Parcel) = PspDisplayMetadata(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PspDisplayMetadata?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PspDisplayMetadata> = Creator()
    }
}
