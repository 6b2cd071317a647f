/*
 * Describes a product pack, with media, a price list, discounts, a URL, a pack id and a display
 * name, as parsed by Gson, and writes it to a Parcel by hand. writeToParcel emits media, prices
 * and discounts, then the three strings. Creator.createFromParcel reads them back in that same
 * order and hands nested objects to MediaCMS.CREATOR, PriceCMS.CREATOR and Discounts.CREATOR. Each
 * nullable nested object is preceded by an int flag, 0 for null and 1 for present, so reader and
 * writer must agree on every flag.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.briberel.android.data.model.common.Discounts

@Keep
data class Pack(
    @SerializedName("media") val media: MediaCMS?,
    @SerializedName("prices") val prices: List<PriceCMS?>?,
    @SerializedName("discounts") val discounts: Discounts?,
    @SerializedName("product_url") val productUrl: String?,
    @SerializedName("product_pack_id") val productPackId: String?,
    @SerializedName("display_name") val displayName: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val media = this.media
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // MediaCMS writes its own fields right after this flag, so MediaCMS.CREATOR reads them
            // next when unparcelling.
            media.writeToParcel(parcel, flags)
        }
        val prices = this.prices
        if (prices == null) {
            parcel.writeInt(0)
        } else {
            // presence flag, then size, then a null flag before each element
            parcel.writeInt(1)
            parcel.writeInt(prices.size)
            for (price in prices) {
                if (price == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                // A present price writes its type, its own price flag and its unit string inline,
                // before the next element's flag.
                price.writeToParcel(parcel, flags)
            }
        }
        val discounts = this.discounts
        if (discounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discounts.writeToParcel(parcel, flags)
        }
        // The strings carry no flags because writeString and readString handle null themselves.
        parcel.writeString(productUrl)
        parcel.writeString(productPackId)
        parcel.writeString(displayName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Pack> {
        override fun createFromParcel(parcel: Parcel): Pack {
            // Media's flag is read first to match the write order. Reading prices first would
            // misalign every later field.
            val media = if (parcel.readInt() == 0) null else MediaCMS.CREATOR.createFromParcel(parcel)
            val prices: ArrayList<PriceCMS?>?
            if (parcel.readInt() == 0) {
                prices = null
            } else {
                val size = parcel.readInt()
                prices = ArrayList(size)
                repeat(size) {
                    // Example: prices [p, null] reads 1 and size 2, then 1 followed by p's data,
                    // then 0, which gives [p, null].
                    prices.add(if (parcel.readInt() == 0) null else PriceCMS.CREATOR.createFromParcel(parcel))
                }
            }
            // The test is written as != 0, unlike the == 0 checks above, but it means the same:
            // nonzero means present.
            val discounts = if (parcel.readInt() != 0) Discounts.CREATOR.createFromParcel(parcel) else null
            val productUrl = parcel.readString()
            val productPackId = parcel.readString()
            val displayName = parcel.readString()
            return Pack(media, prices, discounts, productUrl, productPackId, displayName)
        }

        override fun newArray(size: Int): Array<Pack?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pack> = Creator()
    }
}
