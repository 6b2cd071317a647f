/*
 * Wraps a pack's list of images, filled from the JSON key images, and parcels it as a size
 * followed by each image behind a presence flag. writeToParcel and CREATOR must keep this layout
 * in step, because the reader relies on the size to know how many elements follow.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MediaRecommended(
    @SerializedName("images")
    var images: ArrayList<ImageRecommended> = ArrayList(),
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaRecommended> {
            override fun createFromParcel(parcel: Parcel): MediaRecommended {
                return MediaRecommended(
                    // size, then a presence flag before each element
                    run {
                 val listSize = parcel.readInt()
                 ArrayList<ImageRecommended?>(listSize).apply { repeat(listSize) { this.add(if (parcel.readInt() == 0) null else ImageRecommended.CREATOR.createFromParcel(parcel)) } } as ArrayList<ImageRecommended>
                },
                )
            }

            override fun newArray(size: Int): Array<MediaRecommended?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is non-null and defaults to empty, so no outer null flag is written. An empty
        // list writes only the size 0.
        parcel.writeInt(images.size)
        images.forEach { item ->
            if (item == null) parcel.writeInt(0) else { parcel.writeInt(1); item.writeToParcel(parcel, flags) }
        }
    }
}
