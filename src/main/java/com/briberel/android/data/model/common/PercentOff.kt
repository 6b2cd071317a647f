/*
 * Carries a discount amount that Gson fills from JSON (cent_amount, currency, fraction) and that
 * Android can pass between components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order. Each nullable Int is stored as a 0 or 1 presence flag, followed
 * by the value only when the flag is 1.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PercentOff(
    @SerializedName("cent_amount")
    val centAmount: Int?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("fraction")
    val fraction: Int?
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes: flag, optional Int, string, flag,
     * optional Int. A flag of 0 means no Int follows, so a null centAmount round-trips as null and
     * not as 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (centAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(centAmount)
        }
        parcel.writeString(currency)
        if (fraction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fraction)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through the CREATOR name when it rebuilds PercentOff instances
     * or arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PercentOff> {
        override fun createFromParcel(parcel: Parcel): PercentOff {
            return PercentOff(parcel)
        }

        override fun newArray(size: Int): Array<PercentOff?> {
            return arrayOfNulls(size)
        }
    }
}
