/*
 * Holds one price entry with a type string, an optional PriceCent amount and a unit-of-measurement
 * string, and writes them to a Parcel in that order. Only price has a 0/1 presence flag; the two
 * strings rely on writeString's own null handling.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.briberel.android.data.model.common.PriceCent

@Keep
data class PriceCMS(
    @SerializedName("type") val type: String?,
    @SerializedName("price") val price: PriceCent?,
    @SerializedName("unit_of_measurement_price") val unitOfMeasurementPrice: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        val price = this.price
        // A 0 with nothing after it stands for a null price, while 1 is followed by PriceCent's
        // own fields.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        parcel.writeString(unitOfMeasurementPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PriceCMS> {
        override fun createFromParcel(parcel: Parcel): PriceCMS {
            // Kotlin evaluates constructor arguments left to right, so the reads happen in the
            // same order as the writes.
            return PriceCMS(
                parcel.readString(),
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PriceCMS?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceCMS> = Creator()
    }
}
