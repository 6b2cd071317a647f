/*
 * Holds a quantity as an optional number plus a unit-of-measure string, and carries it through a
 * Parcel. writeToParcel writes the number behind a 0/1 presence flag and then the string. The
 * Parcel constructor reads them back in that same order.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Quantity(
    @SerializedName("quantity_number")
    val quantityNumber: Int?,
    @SerializedName("quantity_uom")
    val quantityUom: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With quantityNumber 3 and quantityUom "kg", the Parcel holds 1, 3, "kg". A null number
        // leaves only 0 before the string.
        if(quantityNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantityNumber)
        }
        parcel.writeString(quantityUom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Quantity> {
        override fun createFromParcel(parcel: Parcel): Quantity {
            return Quantity(parcel)
        }

        override fun newArray(size: Int): Array<Quantity?> {
            return arrayOfNulls(size)
        }
    }
}
