/*
 * Pairs a loyalty type string with a price, deserialized by Gson and carried through Android
 * Parcels. The type is written first, then a 1/0 flag that tells the reader whether a PriceCent
 * follows. createFromParcel reads the fields back in that same order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class Loyalty(
    @field:SerializedName("type")
    val type: String?,
    @field:SerializedName("price")
    val price: PriceCent?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // A null price writes only 0, so after a round trip it is still null rather than an empty
        // PriceCent.
        price?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<Loyalty> {
        override fun createFromParcel(parcel: Parcel): Loyalty {
            return Loyalty(
                parcel.readString(),
                parcel.takeIf { it.readInt() != 0 }?.let { PriceCent.CREATOR.createFromParcel(it) }
            )
        }

        override fun newArray(size: Int): Array<Loyalty?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Loyalty> = Creator()
    }
}
