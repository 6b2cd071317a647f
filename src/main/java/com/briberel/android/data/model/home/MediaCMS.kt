/*
 * Holds the image list and the video and document string lists that Gson fills from JSON, and
 * writes them to an Android Parcel by hand. writeToParcel and Creator.createFromParcel must match
 * field for field: images first, then videos, then documents. If one side changes its order or
 * flags, the other must change too, or each later read is misaligned.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class MediaCMS(
    @SerializedName("images") val images: List<Image?>?,
    @SerializedName("videos") val videos: List<String?>?,
    @SerializedName("documents") val documents: List<String?>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val images = this.images
        if (images == null) {
            // A lone 0 marks a null list, with no size after it, while an empty list writes 1 and
            // then size 0.
            parcel.writeInt(0)
        } else {
            // presence flag, then size, then a null flag before each element
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (image in images) {
                if (image == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
        }
        // These lists need no hand-written flags because writeStringList encodes a null list
        // itself, and createStringArrayList reads that back as null.
        parcel.writeStringList(videos)
        parcel.writeStringList(documents)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MediaCMS> {
        override fun createFromParcel(parcel: Parcel): MediaCMS {
            var images: ArrayList<Image?>? = null
            // Example: [img, null] reads flag 1 and size 2, then 1 followed by the Image data,
            // then 0, which gives null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                images = ArrayList(size)
                repeat(size) {
                    // parcelableCreator, from kotlinx.parcelize, looks up the Parcelable creator
                    // for Image.
                    images.add(if (parcel.readInt() == 0) null else parcelableCreator<Image>().createFromParcel(parcel))
                }
            }
            val videos = parcel.createStringArrayList()
            val documents = parcel.createStringArrayList()
            return MediaCMS(images, videos, documents)
        }

        override fun newArray(size: Int): Array<MediaCMS?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaCMS> = Creator()
    }
}
