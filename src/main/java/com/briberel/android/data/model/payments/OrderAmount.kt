/*
 * Carries an order total as an integer cent amount, a currency and a fraction, parsed by Gson and
 * moved through Parcels. Each nullable int costs one flag int, plus the value when it is present,
 * so writeToParcel and createFromParcel must keep the same sequence.
 */
package com.briberel.android.data.model.payments

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OrderAmount(@SerializedName("cent_amount") val centAmount: Int?,
                       @SerializedName("currency") val currency: String?,
                       @SerializedName("fraction") val fraction: Int?) : Parcelable {

    /**
     * For centAmount 1250, currency "EUR" and a null fraction, the Parcel receives 1, 1250, the
     * string, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable ints are preceded by a 0/1 presence flag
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

    companion object CREATOR : Parcelable.Creator<OrderAmount> {
        /**
         * The two flag checks are written differently but mean the same thing: zero means null,
         * and any other value means an int follows.
         */
        override fun createFromParcel(parcel: Parcel): OrderAmount {
            return OrderAmount(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<OrderAmount?> {
            return arrayOfNulls(size)
        }
    }
}
