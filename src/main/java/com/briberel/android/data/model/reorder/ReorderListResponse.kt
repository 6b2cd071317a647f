/*
 * ReorderListResponse is the top-level wrapper whose list Gson fills from the JSON "data" key.
 * Parceling it writes a null flag, a count and then every ReorderData in turn, and each of those
 * recursively writes its items, packs, prices and media.
 */
package com.briberel.android.data.model.reorder

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReorderListResponse (
    @SerializedName("data") val reorderListResponseData: List<ReorderData>?
): Parcelable {
    constructor(parcel: Parcel) : this(
        readData(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (reorderListResponseData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reorderListResponseData.size)
            // Unlike in ReorderData and Media, elements here get no per-element flag, because the
            // list type holds only non-null ReorderData.
            for (data in reorderListResponseData) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReorderListResponse> {
        override fun createFromParcel(parcel: Parcel): ReorderListResponse {
            return ReorderListResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReorderListResponse?> {
            return arrayOfNulls(size)
        }

        /**
         * For two entries, the stream starts 1, 2, then two ReorderData blocks, which are read
         * back in the same order.
         */
        private fun readData(parcel: Parcel): ArrayList<ReorderData>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<ReorderData>(size)
            var i = 0
            while (i != size) {
                list.add(ReorderData.CREATOR.createFromParcel(parcel))
                i++
            }
            return list
        }
    }
}
