/*
 * Wraps the page_info object of a list response. It parcels that object by writing PageInfo's own
 * fields inline rather than as a nested Parcelable reference.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MetadataList(
    @SerializedName("page_info")
    val pageInfo: PageInfo?,
    ):Parcelable {

    /**
     * A flag of 1 means PageInfo's fields follow directly, so its CREATOR reads them from the same
     * parcel position.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PageInfo.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag on its own marks a missing pageInfo.
        if (pageInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pageInfo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MetadataList> {
        override fun createFromParcel(parcel: Parcel): MetadataList {
            return MetadataList(parcel)
        }

        override fun newArray(size: Int): Array<MetadataList?> {
            return arrayOfNulls(size)
        }
    }
}
