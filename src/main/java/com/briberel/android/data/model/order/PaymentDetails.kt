/*
 * Holds the payment mode string from JSON and parcels it as a single nullable string, which the
 * Creator reads back.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentDetails(
    @field:SerializedName("payment_mode") val paymentMode: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel handles a null string itself, so no presence flag is needed.
        parcel.writeString(paymentMode)
    }

    class Creator : Parcelable.Creator<PaymentDetails> {
        override fun createFromParcel(parcel: Parcel): PaymentDetails {
            return PaymentDetails(parcel.readString())
        }

        override fun newArray(size: Int): Array<PaymentDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetails> = Creator()
    }
}
