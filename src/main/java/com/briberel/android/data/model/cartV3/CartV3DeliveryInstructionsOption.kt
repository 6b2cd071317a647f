/*
 * Models one selectable delivery-instruction option: its code, label, icon URL and selected state.
 * Gson reads it from JSON, and Android components copy it between them as a Parcelable. The three
 * strings are written first and the selection flag last, and the creator must read them in that
 * same order.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3DeliveryInstructionsOption(
    @field:SerializedName(
        "code") val code: String?,
    @field:SerializedName("label") val label: String?,
    @field:SerializedName("icon_url") val iconUrl: String?,
    @field:SerializedName("is_selected") val isSelected: Boolean?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // A nullable Boolean is written as a presence flag followed by 1 or 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(label)
        parcel.writeString(iconUrl)
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // false is written as 1, 0, true as 1, 1 and null as a single 0, so all three states
            // stay distinct.
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<CartV3DeliveryInstructionsOption> {
        override fun createFromParcel(parcel: Parcel): CartV3DeliveryInstructionsOption {
            // Kotlin evaluates the arguments left to right, which matches the write order of code,
            // label and iconUrl.
            return CartV3DeliveryInstructionsOption(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CartV3DeliveryInstructionsOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3DeliveryInstructionsOption> = Creator()
    }
}
