/*
 * Holds a cart quantity as a number with its unit of measure, filled from JSON by Gson and passed
 * through Parcels. The nullable Int is written as a 0/1 presence flag followed by the value when
 * present, so quantityNumber=3 writes 1,3 and null writes only 0; the unit string follows.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3Quantity(
    @field:SerializedName("quantity_number")
    val quantityNumber: Int?,
    @field:SerializedName("quantity_uom")
    val quantityUom: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (quantityNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1); parcel.writeInt(quantityNumber)
        }
        parcel.writeString(quantityUom)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CartV3Quantity> {
        /**
         * Reads the flag first, then reads the number only if the flag is non-zero, then reads the
         * unit, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): CartV3Quantity = CartV3Quantity(
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString()
        )

        override fun newArray(size: Int): Array<CartV3Quantity?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3Quantity> = Creator()
    }
}
