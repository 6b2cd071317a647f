/*
 * Item describes one ordered product: display name, ksin, optional ProductMediaX, pack name and
 * pack id, parsed by Gson and made Parcelable. writeToParcel emits two strings, then a media
 * presence flag followed by the media's own fields, then two more strings. createFromParcel must
 * consume them in exactly that order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.briberel.android.data.model.common.ProductMediaX

import com.google.gson.annotations.SerializedName

@Keep
data class Item(
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("ksin") val ksin: String?,
    @SerializedName("media") val media: ProductMediaX?,
    @SerializedName("pack_name") val packName: String?,
    @SerializedName("product_pack_id") val productPackId: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(displayName)
            writeString(ksin)
            // A leading 0 marks missing media, 1 present media
            if (media == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Media fields are written inline between ksin and packName, so the reader must
                // hand the parcel to ProductMediaX.CREATOR at the same point for the two strings
                // after it to line up.
                media.writeToParcel(this, flags)
            }
            writeString(packName)
            writeString(productPackId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            // Arguments are evaluated left to right, which gives the read order that matches
            // writeToParcel.
            return Item(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ProductMediaX.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = Creator()
    }
}
