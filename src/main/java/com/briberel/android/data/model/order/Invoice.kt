/*
 * Invoice holds one invoice's identifiers, type, date, link and optional amount, filled by Gson
 * through the SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel writes the five strings in declaration order, then the amount behind a presence
 * flag, handing the parcel to InvoiceAmount's own writer. Creator.createFromParcel reads the same
 * sequence back, so the two methods must change together.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Invoice(
    @SerializedName("invoice_id") val invoiceId: String?,
    @SerializedName("invoice_number") val invoiceNumber: String?,
    @SerializedName("invoice_type") val invoiceType: String?,
    @SerializedName("invoice_date") val invoiceDate: String?,
    @SerializedName("invoice_url") val invoiceUrl: String?,
    @SerializedName("invoice_amount") val invoiceAmount: InvoiceAmount?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(invoiceId)
            writeString(invoiceNumber)
            writeString(invoiceType)
            writeString(invoiceDate)
            writeString(invoiceUrl)
            // A leading 0 marks a missing amount, 1 a present one
            if (invoiceAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested amount writes its fields straight after the flag into the same
                // parcel, so its values sit inline between this invoice's data and whatever
                // follows.
                invoiceAmount.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel): Invoice {
            // Kotlin evaluates these arguments left to right, which keeps the reads in write
            // order; a flag of 0 reads nothing more for the amount.
            return Invoice(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else InvoiceAmount.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<Invoice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Invoice> = Creator()
    }
}
