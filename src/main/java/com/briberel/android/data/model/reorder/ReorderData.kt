/*
 * ReorderData pairs a name with a list of Item entries that may themselves be null. It parcels
 * them as the name string, a list presence flag and a count, then a 0/1 flag before each Item.
 * readItems, called from the Parcel constructor after the name is read, consumes exactly this
 * layout. Each Item in turn reads its own nested packs.
 */
package com.briberel.android.data.model.reorder

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReorderData (
    @SerializedName("name") val name: String?,
    @SerializedName("items") val items: List<Item?>?
): Parcelable {
    /**
     * The name is read before readItems because writeToParcel writes it first.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        readItems(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            // Each element carries its own presence flag
            for (item in items) {
                if (item == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReorderData> {
        override fun createFromParcel(parcel: Parcel): ReorderData {
            return ReorderData(parcel)
        }

        override fun newArray(size: Int): Array<ReorderData?> {
            return arrayOfNulls(size)
        }

        private fun readItems(parcel: Parcel): ArrayList<Item?>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Item?>(size)
            var i = 0
            while (i != size) {
                // A 0 flag yields a null slot, and no Item bytes are consumed for it.
                list.add(if (parcel.readInt() == 0) null else Item.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }
}
