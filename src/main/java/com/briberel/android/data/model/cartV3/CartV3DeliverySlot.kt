/*
 * Holds one delivery slot option mapped from JSON by Gson and carries it between Android
 * components as a Parcelable. writeToParcel and the CREATOR's createFromParcel must stay in the
 * same field order. Each nullable Boolean is sent as a presence int and then, only when present, a
 * value int.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3DeliverySlot(
    @field:SerializedName("slot_id")
    val slotId: String?,
    @field:SerializedName("is_selected")
    val isSelected: Boolean?,
    @field:SerializedName("is_enabled")
    val isEnabled: Boolean?,
    @field:SerializedName("description")
    val description: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3DeliverySlot> = object :
            Parcelable.Creator<CartV3DeliverySlot> {
            override fun createFromParcel(parcel: Parcel): CartV3DeliverySlot {
                // Named arguments are evaluated in written order. For each Boolean, the second
                // readInt runs only when the presence flag is not 0, so a null consumes one int.
                return CartV3DeliverySlot(
                    slotId = parcel.readString(),
                    isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    description = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CartV3DeliverySlot?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slotId)
        // Example: true is written as 1 then 1, false as 1 then 0, and null as a lone 0.
        if (isSelected == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        if (isEnabled == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEnabled) 1 else 0)
        }
        parcel.writeString(description)
    }
}
