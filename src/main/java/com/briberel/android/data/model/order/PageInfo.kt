/*
 * Carries paging counters read from JSON and parcels them. Each nullable Int is written as a
 * presence flag, 0 for null and 1 when a value follows, and the Creator reads them back in the
 * same order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageInfo(
    @field:SerializedName("current_page") val currentPage: Int?,
    @field:SerializedName("page_size") val pageSize: Int?,
    @field:SerializedName("total_pages") val totalPages: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: currentPage = 3 writes 1 then 3, and null writes only 0.
        if (currentPage == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(currentPage) }
        if (pageSize == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(pageSize) }
        if (totalPages == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(totalPages) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PageInfo> {
        override fun createFromParcel(parcel: Parcel): PageInfo {
            return PageInfo(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null }
            )
        }

        override fun newArray(size: Int): Array<PageInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageInfo> = Creator()
    }
}
