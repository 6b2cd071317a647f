/*
 * Holds one media item, with fields filled by Gson from JSON keys, and makes it Parcelable.
 * writeToParcel writes the six leading strings, then position, title and the two primary flags.
 * Creator.createFromParcel reads them back in exactly that order, so the two methods must change
 * together. Each nullable Int or Boolean costs a presence flag plus its value, which keeps null
 * apart from 0 or false.
 */
package com.briberel.android.data.model.reorder

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Image(
    @field:SerializedName("media_id") val mediaId: String?,
    @field:SerializedName("media_entity") val mediaEntity: String?,
    @field:SerializedName("media_type") val mediaType: String?,
    @field:SerializedName("media_extension") val mediaExtension: String?,
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("alt_text") val altText: String?,
    @field:SerializedName("position") val position: Int?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("is_primary_for_store") val isPrimaryForStore: Boolean?,
    @field:SerializedName("is_primary_for_scm") val isPrimaryForScm: Boolean?,
) : Parcelable {

    // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaId)
        parcel.writeString(mediaEntity)
        parcel.writeString(mediaType)
        parcel.writeString(mediaExtension)
        parcel.writeString(url)
        parcel.writeString(altText)
        // A position of 0 is written as 1 then 0 and read back as 0, while a null position is the
        // single 0, so the two values don't collide.
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
        parcel.writeString(title)
        if (isPrimaryForStore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrimaryForStore) 1 else 0)
        }
        if (isPrimaryForScm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrimaryForScm) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Image> {
        /**
         * Each presence-flag readInt must come before the value it guards, which holds because
         * Kotlin evaluates arguments left to right. The last two arguments read isPrimaryForStore
         * and then isPrimaryForScm, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel) = Image(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<Image?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = Creator()
    }
}
