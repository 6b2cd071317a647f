/*
 * Carries a quantity number and its quantity_uom string from JSON and is Parcelable, with writing
 * and reading walking the fields in the same order.
 */
package com.briberel.android.data.model.cartV2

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
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int cannot be written directly, so a 0/1 flag comes first: 5 is written as 1
        // then 5, and null as a lone 0.
        if (quantityNumber == null) {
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
