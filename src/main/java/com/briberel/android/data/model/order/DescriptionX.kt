/*
 * Has the same fields as Description, except that its labels list holds only non-null Label
 * entries. It therefore writes no per-element flags, and its parcel layout is not interchangeable
 * with Description's. The icon and the list as a whole are still each guarded by a 1 or 0 presence
 * int, which the creator reads back in the same order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DescriptionX(
    @SerializedName("icon_details")
    val iconDetails: IconDetails?,
    @SerializedName("labels")
    val labels: List<Label>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (iconDetails != null) {
            parcel.writeInt(1)
            iconDetails.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (labels != null) {
            parcel.writeInt(1)
            parcel.writeInt(labels.size)
            // Each label's data follows the size directly with no flag. For example, [A, B] writes
            // 1, 2, A's data, B's data.
            labels.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DescriptionX> {
            override fun createFromParcel(parcel: Parcel): DescriptionX {
                val iconDetails = if (parcel.readInt() == 0) null else IconDetails.CREATOR.createFromParcel(parcel)
                var labels: ArrayList<Label>? = null
                // A 0 flag yields a null list. A 1 flag with size 0 yields an empty list.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    labels = ArrayList(size)
                    repeat(size) {
                        // Labels are read back to back exactly size times. This works only if
                        // Label.CREATOR consumes exactly what Label.writeToParcel wrote.
                        labels.add(Label.CREATOR.createFromParcel(parcel))
                    }
                }
                return DescriptionX(iconDetails, labels)
            }

            override fun newArray(size: Int): Array<DescriptionX?> {
                return arrayOfNulls(size)
            }
        }
    }
}
