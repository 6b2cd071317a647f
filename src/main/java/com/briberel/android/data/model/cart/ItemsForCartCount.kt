/*
 * Holds a cart line as used by FetchCartCountResponse: product id, line id, variant id and an
 * optional Quantity. It is parceled inline inside that response, so its write and read sequences
 * must match exactly.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ItemsForCartCount(
    @SerializedName("ksin") val productId: String?,
    @SerializedName("cart_line_id") val cartLineId: String?,
    @SerializedName("product_pack_id") val variantId: String?,
    @SerializedName("quantity") val quantity: Quantity?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(productId)
            writeString(cartLineId)
            writeString(variantId)
            // A 0 flag stands for a missing quantity; otherwise 1 precedes the fields that
            // Quantity writes itself, with no class name.
            if (quantity == null) {
                writeInt(0)
            } else {
                writeInt(1)
                quantity.writeToParcel(parcel, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ItemsForCartCount> {
        override fun createFromParcel(parcel: Parcel): ItemsForCartCount {
            return ItemsForCartCount(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Quantity.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ItemsForCartCount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemsForCartCount> = Creator()
    }
}
