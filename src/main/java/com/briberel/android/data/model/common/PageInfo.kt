/*
 * Describes pagination for a list response: current page, page size, total pages and total items,
 * all nullable Ints from Gson. It is parceled as four flag-value groups in a fixed order.
 * MetadataList embeds these values inline, so any change to the layout here also changes what
 * MetadataList reads.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageInfo(
    @SerializedName("current_page")
    val currentPage: Int?,
    @SerializedName("page_size")
    val pageSize: Int?,
    @SerializedName("total_pages")
    val totalPages: Int?,
    @SerializedName("total_items")
    val totalItems: Int?,
): Parcelable {
    /**
     * Each group reads a flag and, only if it is nonzero, its value; the four groups must stay in
     * the order written below.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    /**
     * Example: currentPage 2, pageSize null, totalPages 5 and totalItems 48 write 1,2,0,1,5,1,48.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (currentPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentPage)
        }

        if (pageSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pageSize)
        }

        if (totalPages == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPages)
        }

        if (totalItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalItems)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageInfo> {
        override fun createFromParcel(parcel: Parcel) =
            PageInfo(parcel)

        override fun newArray(size: Int): Array<PageInfo?> =
            arrayOfNulls(size)
    }
}
