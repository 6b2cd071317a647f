/*
 * Holds applicable filters and page info, read by Gson and moved through Android Parcels. The
 * write side encodes a presence flag for the list, then its size, then a flag before each element,
 * then a flag and the page info. createFromParcel walks the same layout to rebuild the object.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import com.briberel.android.data.model.common.PageInfo
import com.google.gson.annotations.SerializedName

data class Metadata(
    @field:SerializedName("applicable_filters")
    val applicableFilters: List<ApplicableFilter?>?,
    @field:SerializedName("page_info")
    val pageInfo: PageInfo?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, the list [f, null] writes 1, 2, 1, f's fields, 0. A null list writes just
        // 0, so null and empty lists stay distinct.
        if (applicableFilters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(applicableFilters.size)
            for (element in applicableFilters) {
                if (element == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    element.writeToParcel(parcel, flags)
                }
            }
        }
        if (pageInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pageInfo.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<Metadata> {
        override fun createFromParcel(parcel: Parcel): Metadata {
            return Metadata(
                parcel.takeIf { it.readInt() != 0 }?.let {
                    // The size read here presizes the ArrayList and bounds the loop. Each
                    // element's own flag then decides between null and a parsed ApplicableFilter.
                    val size = it.readInt()
                    ArrayList<ApplicableFilter?>(size).apply {
                        for (i in 0 until size) {
                            add(if (it.readInt() == 0) null else ApplicableFilter.CREATOR.createFromParcel(it))
                        }
                    }
                },
                parcel.takeIf { it.readInt() != 0 }?.let { PageInfo.CREATOR.createFromParcel(it) }
            )
        }

        override fun newArray(size: Int): Array<Metadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Metadata> = Creator()
    }
}
