/*
 * Holds a cart total: a multiplier, a final PriceCent price, a type and fee strings, mapped from
 * JSON by Gson names and passed between components as a Parcelable. The parcel layout is the
 * multiplier, then a 0/1 flag, then the nested price only when the flag is 1, then type, delivery
 * fees and packing fees. The writer and the Parcel constructor must keep this order exactly.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class Total(
    @SerializedName("multiplier")
    val multiplier: String?,
    @SerializedName("final_price")
    val price: PriceCent?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("delivery_fees")
    val deliveryFees: String? = null,
    @SerializedName("packing_fees")
    val packingFees: String? = null
) : Parcelable {
    /**
     * A flag of 0 gives a null price and reads no price data, so the next read is type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { PriceCent.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(multiplier)
            price?.let {
                writeInt(1)
                // The price is written inline into the same parcel, so the constructor reads it
                // back at this position.
                it.writeToParcel(parcel, flags)
            } ?: run {
                writeInt(0)
            }
            writeString(type)
            writeString(deliveryFees)
            writeString(packingFees)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Total> {
        override fun createFromParcel(parcel: Parcel): Total {
            return Total(parcel)
        }

        override fun newArray(size: Int): Array<Total?> {
            return arrayOfNulls(size)
        }
    }
}
