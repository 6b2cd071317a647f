/*
 * Holds one delivery option's code, description and label, filled by Gson from JSON and flattened
 * into a Parcel as three strings in a fixed order that Creator reads back.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryMethods(
    @SerializedName("code") val code: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("label") val label: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(code)
            writeString(description)
            writeString(label)
        }
    }

    class Creator : Parcelable.Creator<DeliveryMethods> {
        override fun createFromParcel(parcel: Parcel): DeliveryMethods {
            // Kotlin evaluates arguments left to right, so the three readString calls take code,
            // description and label in the order writeToParcel wrote them; swapping either side
            // silently mixes up the fields.
            return DeliveryMethods(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliveryMethods?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryMethods> = Creator()
    }
}
