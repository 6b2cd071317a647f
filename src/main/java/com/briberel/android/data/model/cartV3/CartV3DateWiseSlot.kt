/*
 * Models one date entry with a title, a selection state and the delivery slots offered under it.
 * Gson fills it from JSON, and it is passed between Android components as a Parcelable. isSelected
 * is a var, so the selection can change after parsing. The Parcel constructor reads exactly the
 * sequence that writeToParcel writes (title, selection, then the slot list), so any field change
 * must be made in both places.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3DateWiseSlot(
    @SerializedName("title")
    val title: CartV3Title?,
    @SerializedName("is_selected")
    var isSelected: Boolean?,
    @SerializedName("delivery_slots")
    val deliverySlots: List<CartV3DeliverySlot?>?
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag; the list also carries its size.
    constructor(parcel: Parcel) : this(
        title = if (parcel.readInt() == 0) null else CartV3Title.CREATOR.createFromParcel(parcel),
        isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        deliverySlots = if (parcel.readInt() == 0) null else {
            // This runs only after a presence flag of 1. An empty list is written as size 0 and
            // comes back as an empty list, not null.
            val size = parcel.readInt()
            val slots = ArrayList<CartV3DeliverySlot?>(size)
            for (i in 0 until size) {
                // Each element has its own presence flag, so null entries inside the list survive
                // the round trip.
                slots.add(if (parcel.readInt() == 0) null else CartV3DeliverySlot.CREATOR.createFromParcel(parcel))
            }
            slots
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes two ints: false writes 1 then 0, while null writes a lone 0.
        when (val selected = isSelected) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (selected) 1 else 0)
            }
        }
        if (deliverySlots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(deliverySlots.size)
            for (slot in deliverySlots) {
                if (slot == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    slot.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartV3DateWiseSlot> {
        override fun createFromParcel(parcel: Parcel): CartV3DateWiseSlot {
            return CartV3DateWiseSlot(parcel)
        }

        override fun newArray(size: Int): Array<CartV3DateWiseSlot?> {
            return arrayOfNulls(size)
        }
    }
}
