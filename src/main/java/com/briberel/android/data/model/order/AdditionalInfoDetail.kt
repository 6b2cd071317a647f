/*
 * Holds the three nullable parts of an order info row, the amount, description and title. Gson
 * fills it from JSON, and it can be sent through an Android Parcel. @Keep stops code shrinking
 * from removing or renaming it. For each part, the writer puts a 1 or 0 flag, and after a 1 it
 * writes that part's own parcel data. The parcel constructor reads the parts back in the same
 * order, so the writer and reader must change together.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AdditionalInfoDetail(
    @SerializedName("amount")
    val amount: Amount?,
    @SerializedName("description")
    val description: Description?,
    @SerializedName("title")
    val title: Title?
) : Parcelable {

    /**
     * The order of these arguments sets the read order: a flag and then a body for amount, then
     * description, then title.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null amount writes only the 0 flag, so the next int read is the description's flag.
        amount?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: run { dest.writeInt(0) }
        description?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: run { dest.writeInt(0) }
        title?.let { dest.writeInt(1); it.writeToParcel(dest, flags) } ?: run { dest.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalInfoDetail> {
        override fun createFromParcel(parcel: Parcel): AdditionalInfoDetail {
            return AdditionalInfoDetail(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalInfoDetail?> {
            return arrayOfNulls(size)
        }
    }
}
