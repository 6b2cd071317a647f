/*
 * Holds the primary and secondary text of an address and copies both strings through a Parcel in
 * that order, which Creator reads back the same way.
 */
package com.briberel.android.data.model.address

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DisplayName(
    @SerializedName("primary_text")
    val primaryText: String?,
    @SerializedName("secondary_text")
    val secondaryText: String?
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(primaryText)
        out.writeString(secondaryText)
    }

    /**
     * Returns only the secondary text, or an empty string when it is null; the primary text is
     * never included.
     */
    fun getFullAddress() = secondaryText ?: ""

    class Creator : Parcelable.Creator<DisplayName> {
        override fun createFromParcel(parcel: Parcel): DisplayName =
            DisplayName(
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(exactSize: Int): Array<DisplayName?> = arrayOfNulls(exactSize)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DisplayName> = Creator()
    }
}
