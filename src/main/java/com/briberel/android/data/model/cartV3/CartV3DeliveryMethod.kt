/*
 * Describes one delivery method offered for a cart: its group and option identifiers, display
 * texts, selection and enablement flags, and the date-wise slots that can be shown for it. Gson
 * deserializes it from the annotated JSON keys. As a Parcelable, writeToParcel flattens it into
 * four plain strings, then flagged nested objects and Booleans, then a counted slot list.
 * Creator.createFromParcel rebuilds it by reading exactly that sequence. isSelected is the only
 * mutable property, so a parcel holds whatever selection was set on the instance when it was
 * written.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3DeliveryMethod(@field:SerializedName(
    "delivery_group_id") val deliveryGroupId: String?, @field:SerializedName("delivery_option_id") val deliveryOptionId: String?, @field:SerializedName(
    "delivery_option") val deliveryOption: String?, @field:SerializedName("code") val code: String?, @field:SerializedName("title") val title: CartV3Title?, @field:SerializedName(
    "description") val description: CartV3Description?, @field:SerializedName("is_selected") var isSelected: Boolean?, @field:SerializedName(
    "is_enabled") val isEnabled: Boolean?, @field:SerializedName("display_slots") val displaySlots: Boolean?, @field:SerializedName("date_wise_slots") val dateWiseSlots: List<CartV3DateWiseSlot?>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The four strings have no presence flags because Parcel.writeString already encodes null,
        // and readString returns it as null.
        parcel.writeString(deliveryGroupId)
        parcel.writeString(deliveryOptionId)
        parcel.writeString(deliveryOption)
        parcel.writeString(code)
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }

        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Like the title, the description is written inline, so no class name is stored and
            // the reader must know its type at this position.
            description.writeToParcel(parcel, flags)
        }

        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isSelected needs !! because it is a var, and Kotlin does not smart-cast a mutable
            // property after a null check.
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }

        if (isEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEnabled) 1 else 0)
        }

        if (displaySlots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (displaySlots) 1 else 0)
        }

        if (dateWiseSlots == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, three slots with the middle one null are written as 1, 3, 1, slot
            // fields, 0, 1, slot fields.
            parcel.writeInt(dateWiseSlots!!.size)
            for (dateWiseSlot: CartV3DateWiseSlot? in dateWiseSlots) {
                if (dateWiseSlot == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    dateWiseSlot.writeToParcel(parcel, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<CartV3DeliveryMethod> {
        override fun createFromParcel(parcel: Parcel): CartV3DeliveryMethod {
            val deliveryGroupId = parcel.readString()
            val deliveryOptionId = parcel.readString()
            val deliveryOption = parcel.readString()
            val code = parcel.readString()
            val title = if (parcel.readInt() == 0) null else CartV3Title.CREATOR.createFromParcel(
                parcel)

            val description =
                if (parcel.readInt() == 0) null else CartV3Description.CREATOR.createFromParcel(
                    parcel)

            // The three Booleans are read in the write order isSelected, isEnabled, displaySlots.
            // Swapping two of these lines would silently give one flag another flag's value.
            val isSelected = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val isEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val displaySlots = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val date_wise_slots: List<CartV3DateWiseSlot?>?
            if (parcel.readInt() == 0) {
                date_wise_slots = null
            } else {
                val size = parcel.readInt()
                date_wise_slots = ArrayList<CartV3DateWiseSlot?>(size)
                for (i in 0 until size) {
                    val dateWiseSlot = if (parcel.readInt() == 0) null else CartV3DateWiseSlot.CREATOR.createFromParcel(
                        parcel)

                    date_wise_slots.add(dateWiseSlot)
                }
            }
            // A new constructor field needs its write in writeToParcel and its read here at the
            // same position. Otherwise every later value is read misaligned.
            return CartV3DeliveryMethod(deliveryGroupId,
                deliveryOptionId,
                deliveryOption,
                code,
                title,
                description,
                isSelected,
                isEnabled,
                displaySlots,
                date_wise_slots)
        }

        override fun newArray(size: Int): Array<CartV3DeliveryMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3DeliveryMethod> = Creator()
    }
}
