/*
 * Holds two optional discount figures, amount_off and percent_off, both as Doubles read by Gson.
 * Each is parceled as an Int presence flag, followed by the Double only when the value is present.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Discounts(
    @SerializedName("amount_off")
    val amountOff: Double?, // nullable
    @SerializedName("percent_off")
    val percentOff: Double? // nullable
): Parcelable {
    /**
     * A 0 flag means the field was null and no Double follows, so the next readInt belongs to
     * percentOff.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amountOff == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amountOff)
        }
        if (percentOff == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(percentOff)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Discounts> {
        override fun createFromParcel(parcel: Parcel) =
            Discounts(parcel)

        override fun newArray(size: Int): Array<Discounts?> =
            arrayOfNulls(size)
    }
}
