/*
 * Bundles a cart line's unit price, total price, override flag, price type and unit-of-measurement
 * price, and lets them pass through a Parcel. Each nested price object writes itself into the same
 * Parcel after a 0/1 presence flag. The constructor reads those objects back in place, so any
 * change to PriceCent's or UnitOfMeasurementPrice's own layout shifts every field read after it.
 * Write and read order must match: price, priceOverride, totalPrice, type, unitOfMeasurementPrice.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.briberel.android.data.model.common.UnitOfMeasurementPrice
import com.google.gson.annotations.SerializedName

@Keep
data class Prices(
    @SerializedName("price")
    val price: PriceCent?,
    @SerializedName("price_override")
    val priceOverride: Boolean?,
    @SerializedName("total_price")
    val totalPrice: PriceCent?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("unit_of_measurement_price")
    val unitOfMeasurementPrice: UnitOfMeasurementPrice?
) : Parcelable {

    /**
     * Each if tests the presence flag before reading, so a null field consumes one int and a
     * present one consumes the flag plus the nested object's data.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) {
            null
        } else {
            PriceCent.createFromParcel(parcel)
        },
        if(parcel.readInt() == 0) {
            null
        } else {
            // For example, priceOverride true is read from [1,1] and false from [1,0].
            parcel.readInt() != 0
        },
        if(parcel.readInt() == 0) {
            null
        } else {
            PriceCent.createFromParcel(parcel)
        },
        parcel.readString(),
        if(parcel.readInt() != 0) {
            UnitOfMeasurementPrice.CREATOR.createFromParcel(parcel)
        } else {
            null
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }

        if(priceOverride == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(priceOverride) 1 else 0)
        }

        if(totalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalPrice.writeToParcel(parcel, flags)
        }

        // The type string has no flag because writeString and readString carry null on their own.
        parcel.writeString(type)

        if(unitOfMeasurementPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            unitOfMeasurementPrice.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Prices> {
        override fun createFromParcel(parcel: Parcel): Prices {
            return Prices(parcel)
        }

        override fun newArray(size: Int): Array<Prices?> {
            return arrayOfNulls(size)
        }
    }
}
