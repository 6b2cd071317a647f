/*
 * Holds a discount amount as an Int cent amount, a currency string and an Int fraction, all filled
 * by Gson from the JSON keys and all nullable. Instances pass between Android components as a
 * Parcelable. Writing and reading must keep the same field order, and each nullable Int is
 * preceded by a presence flag.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AmountOff (
    @SerializedName("cent_amount")
    var centAmount: Int? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("fraction")
    var fraction: Int? = null
):Parcelable {
    /**
     * Mirrors writeToParcel: a 0 flag yields null without reading a value, so the next read lands
     * on the currency string.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val centAmount = this.centAmount
        if (centAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(centAmount)
        }
        parcel.writeString(currency)
        val fraction = this.fraction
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

    companion object CREATOR : Parcelable.Creator<AmountOff> {
        override fun createFromParcel(parcel: Parcel) =
            AmountOff(parcel)

        override fun newArray(size: Int): Array<AmountOff?> =
            arrayOfNulls(size)
    }
}
