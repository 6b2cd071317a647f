/*
 * Represents one total line of an order: its type, a multiplier string and an optional price in
 * cents, which Gson maps from JSON and which is parcelled for Android. The writer puts the two
 * strings first, then a 0 or 1 flag that tells the reader whether a PriceCent follows.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class OrderTotal(
    @field:SerializedName("type")
    val type: String?,
    @field:SerializedName("multiplier")
    val multiplier: String?,
    @field:SerializedName("price")
    val price: PriceCent?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(this.multiplier)
        // Without this marker the reader could not tell a missing price from the start of
        // PriceCent's own data.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTotal> = object : Parcelable.Creator<OrderTotal> {
            override fun createFromParcel(parcel: Parcel): OrderTotal {
                // Arguments are evaluated left to right, so type and multiplier are read before
                // the flag, matching the write order. A flag of 0 gives a null price.
                return OrderTotal(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<OrderTotal?> {
                return arrayOfNulls(size)
            }
        }
    }
}
