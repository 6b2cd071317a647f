/*
 * Holds an icon and a list of labels for a header title, read by Gson and sent through Parcels.
 * The icon is written as a 0 or 1 presence flag. The label list is written as a flag, then its
 * size, then each Label in order, and the constructor reads it back in that same sequence.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AdditionalInfoHeaderTitle(
    @SerializedName("icon_details")
    val iconDetails: IconDetails?,
    @SerializedName("labels")
    val labels: List<Label>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else IconDetails.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map { Label.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        iconDetails?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: run { dest.writeInt(0) }
        // A null list writes only 0, and the size is skipped, to match the read side.
        labels?.let { list ->
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach { it.writeToParcel(dest, flags) }
        } ?: run { dest.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalInfoHeaderTitle> {
        override fun createFromParcel(parcel: Parcel): AdditionalInfoHeaderTitle {
            return AdditionalInfoHeaderTitle(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalInfoHeaderTitle?> {
            return arrayOfNulls(size)
        }
    }
}
