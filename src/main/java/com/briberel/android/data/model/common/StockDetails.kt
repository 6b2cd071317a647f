/*
 * Holds a stock quantity and status from JSON and moves them through a Parcel. The constructor
 * reads back exactly what writeToParcel writes: a presence int, the quantity as a double only when
 * present, then the status string.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StockDetails(
    @SerializedName("quantity") val quantity: Double?,
    @SerializedName("status") val status: String?
) : Parcelable {
    /**
     * A stored 0 skips readDouble, so a null quantity takes up one int and the status string
     * follows straight after it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 marks a null quantity, 1 a following value
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(quantity)
        }
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StockDetails> {
        override fun createFromParcel(parcel: Parcel): StockDetails {
            return StockDetails(parcel)
        }

        override fun newArray(size: Int): Array<StockDetails?> {
            return arrayOfNulls(size)
        }
    }
}
