/*
 * Holds the amount block of an order info row: a background colour, an icon and labels, filled by
 * Gson and sent through Parcels. The two objects are each written as a 0 or 1 flag plus their own
 * data. The label list is written as a flag, a count and the entries. The constructor reads the
 * fields in the declared order, so any reordering must be mirrored in writeToParcel.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Amount(
    @SerializedName("background_color")
    val backgroundColor: BackgroundColor?,
    @SerializedName("icon_details")
    val iconDetails: IconDetails?,
    @SerializedName("labels")
    val labels: List<Label>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else BackgroundColor.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else IconDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { Label.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        backgroundColor?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: run { dest.writeInt(0) }
        iconDetails?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: run { dest.writeInt(0) }
        // The order must match the constructor: the list is written last, after backgroundColor
        // and iconDetails.
        labels?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, flags) }
        } ?: run { dest.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Amount> {
        override fun createFromParcel(parcel: Parcel): Amount {
            return Amount(parcel)
        }

        override fun newArray(size: Int): Array<Amount?> {
            return arrayOfNulls(size)
        }
    }
}
