/*
 * InvoiceAmount carries a price as an integer cent amount with a currency code and a fraction
 * value, parsed by Gson and written inline by Invoice. Its writer and Creator must use the same
 * sequence: flag and cent amount, currency string, then flag and fraction.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class InvoiceAmount(
    @SerializedName("cent_amount") val centAmount: Int?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("fraction") val fraction: Int?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Each nullable number is preceded by 0 (null) or 1 (present)
            if (centAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(centAmount)
            }
            writeString(currency)
            if (fraction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(fraction)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InvoiceAmount> {
        override fun createFromParcel(parcel: Parcel): InvoiceAmount {
            return InvoiceAmount(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<InvoiceAmount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceAmount> = Creator()
    }
}
