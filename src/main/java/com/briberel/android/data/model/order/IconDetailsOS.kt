/*
 * Holds an icon type and URL from the JSON keys "type" and "url". They are parcelled as two
 * nullable strings, type first.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IconDetailsOS(
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("url") val url: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<IconDetailsOS> {

        /**
         * Named arguments tie each read to its field, but type must still be read first because
         * writeToParcel writes it first.
         */
        override fun createFromParcel(source: Parcel): IconDetailsOS {
            return IconDetailsOS(type = source.readString(), url = source.readString())
        }

        override fun newArray(size: Int): Array<IconDetailsOS?> {
            return arrayOfNulls(size)
        }
    }

}
