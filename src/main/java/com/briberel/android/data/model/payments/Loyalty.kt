/*
 * Pairs a loyalty type string with an optional PriceCent, which Gson reads from JSON and the app
 * passes between components as a Parcelable. The price is written after a 0/1 flag, so a null
 * price reads back as null.
 */
package com.briberel.android.data.model.payments

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.briberel.android.data.model.common.PriceCent

import com.google.gson.annotations.SerializedName

@Keep
data class Loyalty(@SerializedName("type") val type: String?,
                   @SerializedName("price") val price: PriceCent?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Loyalty> {
        /**
         * Reads type first, then the flag. The PriceCent is read only when the flag is non-zero,
         * which mirrors writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Loyalty {
            return Loyalty(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Loyalty?> {
            return arrayOfNulls(size)
        }
    }
}
