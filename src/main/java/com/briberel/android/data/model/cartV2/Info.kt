/*
 * Holds the description and icon URL that CartTotal nests as its info, read from JSON and parceled
 * as two strings.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Info(
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("icon_url") val iconUrl: String?
) : Parcelable {

    /**
     * CartTotal calls this directly after its presence flag, so Info must read back exactly these
     * two strings in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Info> {
        override fun createFromParcel(parcel: Parcel): Info {
            // Reads description before iconUrl, mirroring writeToParcel.
            return Info(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Info?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Info> = Creator()
    }
}
