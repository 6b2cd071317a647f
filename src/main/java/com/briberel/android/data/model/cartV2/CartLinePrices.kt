/*
 * Holds one price entry of a cart line: a price, an override flag, a total price, a type and a
 * unit-of-measurement price, filled by Gson and made Parcelable. Every field except the type
 * string is preceded by a 0/1 presence int. Creator.createFromParcel reads the fields in the same
 * order writeToParcel writes them and hands the price objects to their own CREATOR types.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.briberel.android.data.model.common.UnitOfMeasurementPrice
import com.google.gson.annotations.SerializedName

@Keep
data class CartLinePrices(
    @SerializedName("price") val price: PriceCent?,
    @SerializedName("price_override") val priceOverride: Boolean?,
    @SerializedName("total_price") val totalPrice: PriceCent?,
    @SerializedName("type") val type: String?,
    @SerializedName("unit_of_measurement_price") val unitOfMeasurementPrice: UnitOfMeasurementPrice?
) : Parcelable {
    class Creator : Parcelable.Creator<CartLinePrices> {
        override fun createFromParcel(parcel: Parcel) = CartLinePrices(
            if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else UnitOfMeasurementPrice.CREATOR.createFromParcel(
                parcel
            )
        )

        override fun newArray(size: Int) = arrayOfNulls<CartLinePrices?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartLinePrices> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        if (priceOverride == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (priceOverride) 1 else 0)
        }
        if (totalPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            totalPrice.writeToParcel(parcel, flags)
        }
        // type uses writeString, which accepts null on its own, so it gets no presence flag and
        // readString returns it as null.
        parcel.writeString(type)
        if (unitOfMeasurementPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            unitOfMeasurementPrice.writeToParcel(parcel, flags)
        }
    }
}
