/*
 * Holds an icon URL and a label as Gson reads them from JSON, and lets them be passed in a Parcel.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OrderDetailsLoyalty(
    @field:SerializedName("icon_url")
    val iconUrl: String?,
    @field:SerializedName("label")
    val label: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString handles null itself, so no presence flags are needed, but createFromParcel must
     * read iconUrl before label.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(label)
    }

    class Creator : Parcelable.Creator<OrderDetailsLoyalty> {
        override fun createFromParcel(parcel: Parcel): OrderDetailsLoyalty {
            return OrderDetailsLoyalty(
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<OrderDetailsLoyalty?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsLoyalty> = Creator()
    }
}
