/*
 * Pack holds one product pack's id, name, prices, discounts, media and URL, filled from JSON by
 * Gson and moved between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must agree field by field. Strings are written directly, and the price list is
 * written as a null flag, a count and then each Price. Discounts and Media each sit behind a 0/1
 * presence flag. Nested Media writes its own framing, so the number of bytes a Pack takes depends
 * on its images.
 */
package com.briberel.android.data.model.reorder

import android.os.Parcel
import android.os.Parcelable
import com.briberel.android.data.model.common.Discounts
import com.briberel.android.data.model.common.Price
import com.google.gson.annotations.SerializedName

data class Pack(
    @SerializedName("product_pack_id") val productPackId: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("prices") val prices: List<Price>?,
    @SerializedName("discounts") val discounts: Discounts?,
    @SerializedName("media") val media: Media?,
    @SerializedName("product_url") val productUrl: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        readPrices(parcel),
        if (parcel.readInt() == 0) null else Discounts.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Media.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productPackId)
        parcel.writeString(displayName)
        if (prices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(prices.size)
            for (price in prices) {
                price.writeToParcel(parcel, flags)
            }
        }
        if (discounts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discounts.writeToParcel(parcel, flags)
        }
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media.writeToParcel(parcel, flags)
        }
        parcel.writeString(productUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pack> {
        override fun createFromParcel(parcel: Parcel): Pack {
            return Pack(parcel)
        }

        override fun newArray(size: Int): Array<Pack?> {
            return arrayOfNulls(size)
        }

        /**
         * Price elements carry no per-element flag, so a null entry has no encoding; the list type
         * holds only non-null Price values.
         */
        private fun readPrices(parcel: Parcel): ArrayList<Price>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Price>(size)
            var i = 0
            while (i != size) {
                list.add(Price.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }
}
