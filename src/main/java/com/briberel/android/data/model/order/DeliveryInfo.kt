/*
 * Carries six nullable strings describing a delivery window (from and to date and time), an icon
 * and a text, filled by Gson from the SerializedName keys. Because Parcel.writeString and
 * readString carry null directly, these strings need no presence flags, unlike the nested models
 * in this package.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryInfo(
   @SerializedName("formatted_from_date") var formattedFromDate: String?,
   @SerializedName("formatted_from_time") var formattedFromTime: String?,
   @SerializedName("formatted_to_date") var formattedToDate: String?,
   @SerializedName("formatted_to_time") var formattedToTime: String?,
   @SerializedName("icon") var icon: String?,
   @SerializedName("text") var text: String?
) : Parcelable {
    /**
     * Strings are written by position in constructor order. createFromParcel reads them back in
     * that same sequence, so adding or moving a field means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formattedFromDate)
        parcel.writeString(formattedFromTime)
        parcel.writeString(formattedToDate)
        parcel.writeString(formattedToTime)
        parcel.writeString(icon)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryInfo> {
            override fun createFromParcel(parcel: Parcel) = DeliveryInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<DeliveryInfo>(size)
        }
    }
}
