/*
 * Groups an optional details object and an optional summary for a refund, mapped from JSON by
 * Gson. Each one goes into a Parcel as a presence flag followed by its own nested data.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RefundDetails(
    @SerializedName("details")
    val details: Details?,
    @SerializedName("summary")
    val summary: Summary?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        details?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,flags)
        } ?: parcel.writeInt(0)

        summary?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel,flags)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<RefundDetails> {
        override fun createFromParcel(parcel: Parcel): RefundDetails {
            // Arguments run left to right, so the details flag and body are read before the
            // summary flag. Details.CREATOR must consume exactly what Details wrote, or the
            // summary flag is read from the wrong place.
            return RefundDetails(
                if (parcel.readInt() == 0) null else Details.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Summary.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RefundDetails?> {
            return arrayOfNulls(size)
        }
    }
}
