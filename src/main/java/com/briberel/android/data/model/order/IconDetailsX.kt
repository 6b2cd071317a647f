/*
 * Holds an icon type and URL as two nullable strings from JSON. They are written to and read from
 * a Parcel in type-then-URL order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "url" is stored in iconUrl. Gson matches on the SerializedName value, so renaming
 * the property does not change the key.
 */
@Keep
data class IconDetailsX(
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("url") val iconUrl: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(iconUrl)
    }

    companion object CREATOR : Parcelable.Creator<IconDetailsX> {
        /**
         * The first string read is type and the second iconUrl, the order writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel): IconDetailsX =
            IconDetailsX(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<IconDetailsX?> = arrayOfNulls(size)
    }

}
