/*
 * Models one delivery instruction option, read from JSON and moved through Parcels, with
 * isSelected as the only mutable property. Both write and read use the order iconUrl, isSelected,
 * label, code, and isSelected takes two ints when present, so null, false and true all survive a
 * round trip.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryInstruction(
    @field:SerializedName("icon_url") val iconUrl: String?,
    @field:SerializedName("is_selected") var isSelected: Boolean?,
    @field:SerializedName("label") val label: String?,
    @field:SerializedName("code") val code: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        // Presence flag, then the boolean as an int
        val isSelected = isSelected
        // For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0.
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        parcel.writeString(label)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
            "DeliveryInstruction(iconUrl=$iconUrl, isSelected=$isSelected, label=$label, code=$code)"

    class Creator : Parcelable.Creator<DeliveryInstruction> {
        /**
         * The second readInt runs only when the flag is non-zero, which matches the one or two
         * ints written for isSelected.
         */
        override fun createFromParcel(parcel: Parcel): DeliveryInstruction {
            return DeliveryInstruction(
                parcel.readString(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliveryInstruction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryInstruction> = Creator()
    }
}
