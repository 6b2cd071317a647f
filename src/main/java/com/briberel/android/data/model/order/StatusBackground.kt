/*
 * Holds a status background's type and URL, filled by Gson from the snake_case JSON keys and
 * passed between Android components as a Parcelable.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusBackground(
    @SerializedName("background_type")
    val backgroundType: String?,
    @SerializedName("background_url")
    val backgroundUrl: String?
) : Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(backgroundType)
        parcel.writeString(backgroundUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<StatusBackground> {
        override fun createFromParcel(parcel: Parcel): StatusBackground {
            // Arguments evaluate left to right, so the first read fills backgroundType, which
            // matches the write order; writeString and readString both carry null.
            return StatusBackground(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StatusBackground?> {
            return arrayOfNulls(size)
        }
    }
}
