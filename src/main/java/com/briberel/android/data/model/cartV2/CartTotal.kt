/*
 * Carries one cart total line that Gson fills from JSON and that Android passes between components
 * as a Parcelable. writeToParcel and Creator.createFromParcel must handle info, label, multiplier,
 * price and type in that same order, so a change on one side needs the same change on the other.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class CartTotal(
    @field:SerializedName("info") val info: Info?,
    @field:SerializedName("label") val label: String?,
    @field:SerializedName("multiplier") val multiplier: String?,
    @field:SerializedName("price") val price: PriceCent?,
    @field:SerializedName("type") val type: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable parcelables are prefixed with a presence flag
        val info = info
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
        parcel.writeString(label)
        parcel.writeString(multiplier)
        // This uses the same 0/1 flag as info; the reader tests != 0, which agrees because only 0
        // or 1 is ever written.
        val price = price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CartTotal> {
        override fun createFromParcel(parcel: Parcel): CartTotal {
            // Fields are read in constructor order, which is the write order; each flag decides
            // whether the nested CREATOR consumes any bytes.
            return CartTotal(
                if (parcel.readInt() == 0) null else Info.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) PriceCent.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CartTotal?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartTotal> = Creator()
    }
}
