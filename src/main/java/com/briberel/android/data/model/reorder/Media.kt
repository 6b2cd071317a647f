/*
 * Media wraps an optional list of Image entries that may be null. It parcels them as a null flag
 * and a count, then for each element a flag followed by that Image's own fields; readImages
 * consumes the same layout in the same order.
 */
package com.briberel.android.data.model.reorder

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("images") val images: List<Image?>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        readImages(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            // Each element carries its own presence flag
            for (image in images) {
                if (image == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(parcel)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }

        /**
         * For the list [img, null], the stream holds 1, 2, 1, the img fields, 0, and this loop
         * rebuilds [img, null].
         */
        private fun readImages(parcel: Parcel): ArrayList<Image?>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Image?>(size)
            var i = 0
            while (i != size) {
                // Reading the flag first leaves the cursor on the Image's first field; a 0 flag
                // consumes nothing more, so the cursor stays on the next element.
                list.add(if (parcel.readInt() == 0) null else Image.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }
}
