/*
 * Carries an optional quantity, named "quantityNumber" in JSON, and moves it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor share one layout, a flag
 * followed by the value only when present, so both must change together or reading will misalign.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuantityUpdateMultipleCartLines(
    @SerializedName("quantityNumber")
    val quantityNumber: Int?
) : Parcelable {
    // A leading 0/1 marker tells whether a quantity follows
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    ) {
    }

    /**
     * A null quantity writes only 0, while a quantity of 3 writes 1 and then 3.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            quantityNumber?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by its name, and it rebuilds each object through the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<QuantityUpdateMultipleCartLines> {
        override fun createFromParcel(parcel: Parcel): QuantityUpdateMultipleCartLines {
            return QuantityUpdateMultipleCartLines(parcel)
        }

        override fun newArray(size: Int): Array<QuantityUpdateMultipleCartLines?> {
            return arrayOfNulls(size)
        }
    }
}
