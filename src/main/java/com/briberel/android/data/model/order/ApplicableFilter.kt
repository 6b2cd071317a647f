/*
 * Holds one filter choice, a code, a label and a nullable selected state, filled by Gson and
 * carried through Parcels. The two strings are written directly, and the tri-state Boolean is
 * packed into ints, read back in the same order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ApplicableFilter(
    @SerializedName("filter_code")
    val filterCode: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("is_selected")
    val isSelected: Boolean?,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString can store null itself, so the strings need no presence flag.
        dest.writeString(filterCode)
        dest.writeString(label)
        isSelected?.let { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: run { dest.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApplicableFilter> {
        override fun createFromParcel(parcel: Parcel): ApplicableFilter {
            return ApplicableFilter(parcel)
        }

        override fun newArray(size: Int): Array<ApplicableFilter?> {
            return arrayOfNulls(size)
        }
    }

}
