/*
 * Holds the delivery-instructions block of a cart: a title plus a list of selectable options. Gson
 * fills it from the JSON keys named in the annotations, and Android components pass it between
 * them as a Parcelable. writeToParcel writes the title and each option inline into the parcel.
 * Creator.createFromParcel reads the same sequence back in the same order, so the two methods must
 * change together.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3DeliveryInstructions(@field:SerializedName("title") val title: CartV3Title?, @field:SerializedName(
    "delivery_instructions_options"
) val deliveryInstructionsOptions: List<CartV3DeliveryInstructionsOption?>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }

        if (deliveryInstructionsOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written before the elements so the reader can size its loop. For
            // example, options [A, null] are written as 1, 2, 1, A's fields, 0.
            parcel.writeInt(deliveryInstructionsOptions!!.size)
            for (deliveryinstructionsOption: CartV3DeliveryInstructionsOption? in deliveryInstructionsOptions) {
                if (deliveryinstructionsOption == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    deliveryinstructionsOption.writeToParcel(parcel, flags)
                }
            }
        }
    }

    class Creator : Parcelable.Creator<CartV3DeliveryInstructions> {
        override fun createFromParcel(parcel: Parcel): CartV3DeliveryInstructions {
            // Reads the flag that was written before the title. The nested title is written
            // inline, so its creator is called directly and no class name is read.
            val title = if (parcel.readInt() == 0) null else CartV3Title.CREATOR.createFromParcel(parcel)

            val deliveryi_nstructions_options: List<CartV3DeliveryInstructionsOption?>?
            if (parcel.readInt() == 0) {
                deliveryi_nstructions_options = null
            } else {
                // A negative size read from a corrupt parcel makes the ArrayList constructor throw
                // IllegalArgumentException.
                val size = parcel.readInt()
                deliveryi_nstructions_options = ArrayList<CartV3DeliveryInstructionsOption?>(size)
                for (i in 0 until size) {
                    val code =
                        if (parcel.readInt() == 0) null else CartV3DeliveryInstructionsOption.CREATOR.createFromParcel(
                            parcel)
                    deliveryi_nstructions_options.add(code)
                }
            }
            return CartV3DeliveryInstructions(title, deliveryi_nstructions_options)
        }

        override fun newArray(size: Int): Array<CartV3DeliveryInstructions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3DeliveryInstructions> = Creator()
    }
}
