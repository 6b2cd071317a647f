/*
 * Represents the cart count reply: cart id, unit and item totals, and its lines as
 * ItemsForCartCount. writeToParcel flattens the totals with presence flags and the lines as a
 * count followed by each line's own fields, and Creator reads the same sequence back, handing each
 * line to ItemsForCartCount.CREATOR.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FetchCartCountResponse(
    @SerializedName("cart_id") val cartId: String?,
    @SerializedName("total_units") val totalUnits: Int?,
    @SerializedName("total_items") val totalItems: Int?,
    @SerializedName("cart_lines") val items: List<ItemsForCartCount>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(cartId)
            if (totalUnits == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(totalUnits)
            }
            if (totalItems == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(totalItems)
            }
            // Lines are written inline with no class name, so the size must come first for the
            // reader to know how many to decode; two lines write 2, then both lines' fields back
            // to back.
            writeInt(items.size)
            items.forEach {
                it.writeToParcel(
                    parcel,
                    flags
                )
            }
        }
    }

    class Creator : Parcelable.Creator<FetchCartCountResponse> {
        override fun createFromParcel(parcel: Parcel): FetchCartCountResponse {
            return FetchCartCountResponse(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                MutableList(parcel.readInt()) {
                    // Runs once per index in order, each call consuming exactly one line's data
                    // from the shared parcel position.
                    ItemsForCartCount.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<FetchCartCountResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FetchCartCountResponse> = Creator()
    }
}
