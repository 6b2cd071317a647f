/*
 * Describes one sub-category entry from JSON, with optional media, a selected flag and a count,
 * and parcels it field by field. The constructor reads in the order writeToParcel writes: two
 * strings, then three flagged values. Each flagged value is a presence int, followed by the value
 * only when it is not null. Media is written and read by ProductMediaX's own parcel code.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubCategory(
    @SerializedName("category_id") val categoryId: String?,
    @SerializedName("category_name") val categoryName: String?,
    @SerializedName("media") val media: ProductMediaX?,
    @SerializedName("is_selected") val isSelected: Boolean?,
    @SerializedName("count") val count: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ProductMediaX.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a flag: 0 for null, 1 when a value follows
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Media writes its fields inline here, so its reader must take exactly what this
            // writes, or the isSelected and count reads that follow shift.
            media.writeToParcel(parcel, flags)
        }
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubCategory> {
        override fun createFromParcel(parcel: Parcel): SubCategory {
            return SubCategory(parcel)
        }

        override fun newArray(size: Int): Array<SubCategory?> {
            return arrayOfNulls(size)
        }
    }
}
