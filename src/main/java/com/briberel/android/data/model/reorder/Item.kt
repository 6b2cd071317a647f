/*
 * Item is a product record with all-nullable fields that Gson fills from JSON and that moves
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed sequence,
 * and the Parcel constructor reads them back in exactly that sequence, so any new field must be
 * added at the same position in both. Nullable non-string values are framed by an int flag: 0 for
 * null, 1 for present.
 */
package com.briberel.android.data.model.reorder

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("ksin") val ksin: String?,
    @SerializedName("brand_id") val brandId: String?,
    @SerializedName("brand_name") val brandName: String?,
    @SerializedName("packs_count") val packsCount: Int?,
    @SerializedName("product_title") val productTitle: String?,
    @SerializedName("pack_list") val packList: List<Pack>?,
    @SerializedName("primary_navigation_category_l0") var primaryNavigationCategoryL0: String?,
    @SerializedName("primary_navigation_category_l1") var primaryNavigationCategoryL1: String?
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, which keeps each read aligned with the write
     * that produced it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        readPackList(parcel),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ksin)
        parcel.writeString(brandId)
        parcel.writeString(brandName)
        // A presence flag precedes the optional count
        if (packsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packsCount)
        }
        parcel.writeString(productTitle)
        // An empty list is written as flag 1 with size 0 and reads back as an empty list, which is
        // distinct from the 0 flag that reads back as null.
        if (packList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(packList.size)
            for (pack in packList) {
                pack.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(primaryNavigationCategoryL0)
        parcel.writeString(primaryNavigationCategoryL1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item {
            return Item(parcel)
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }

        /**
         * Pack elements are read without a per-element flag, matching writeToParcel, which writes
         * none because the list holds non-null Pack values.
         */
        private fun readPackList(parcel: Parcel): ArrayList<Pack>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Pack>(size)
            var i = 0
            while (i != size) {
                list.add(Pack.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }
}
