/*
 * Groups a price amount (PriceCent), a type string and a unit-of-measurement price into a
 * Parcelable that Gson fills from JSON. The nested objects are flattened into the same Parcel as
 * this object. Each one is guarded by a 0 or 1 flag so that null survives the round trip. The
 * constructor and writeToParcel must agree on order: flag, PriceCent fields, type, flag,
 * UnitOfMeasurementPrice fields.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Price(
    @SerializedName("price")
    val price: PriceCent?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("unit_of_measurement_price")
    val unitOfMeasurementPrice: UnitOfMeasurementPrice?
) : Parcelable {
    /**
     * The nested CREATORs read directly from the shared Parcel, so after the first flag the
     * PriceCent fields must be consumed in full before type is read. A mismatch in any nested
     * layout would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else UnitOfMeasurementPrice.CREATOR.createFromParcel(parcel)
    )

    /**
     * Nested objects are written inline with their own writeToParcel rather than as separate
     * parcelables, which matches how the constructor reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        if (unitOfMeasurementPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            unitOfMeasurementPrice.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            return Price(parcel)
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }
}
