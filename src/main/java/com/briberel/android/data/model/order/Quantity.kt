/*
 * Pairs an optional count with an optional unit string, mapped from JSON by Gson and sent through
 * a Parcel, which has no null Int and so needs a presence flag.
 */
package com.briberel.android.data.model.order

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
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 1 followed by the value marks a present count, and a lone 0 marks null, so 5
        // is written as 1, 5. The reader takes a second int only when the flag is not 0.
        quantityNumber?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(quantityUom)
    }

    companion object CREATOR : Parcelable.Creator<Quantity> {
        override fun createFromParcel(parcel: Parcel): Quantity {
            return Quantity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Quantity?> {
            return arrayOfNulls(size)
        }
    }
}
