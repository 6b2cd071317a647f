/*
 * Describes a delivery method by code, description, icon URL and label, read from JSON and passed
 * as a Parcelable. All four fields are nullable strings written with writeString, which keeps
 * null, so no presence flags are needed, but the read order must stay code, description, iconUrl,
 * label.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryMethod(
    @field:SerializedName("code") val code: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("icon_url") val iconUrl: String?,
    @field:SerializedName("label") val label: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(description)
        parcel.writeString(iconUrl)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DeliveryMethod> {
        override fun createFromParcel(parcel: Parcel): DeliveryMethod {
            // These are four readString calls in write order; swapping two would silently mix up
            // the fields, since every field is a string.
            return DeliveryMethod(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliveryMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryMethod> = Creator()
    }
}
