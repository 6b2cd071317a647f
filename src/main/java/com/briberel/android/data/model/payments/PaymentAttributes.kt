/*
 * Holds the psp transaction id, psp signature and psp id, which Gson fills and Parcels carry. All
 * three fields are mutable strings written with Parcel.writeString, which stores null directly, so
 * no presence flags are needed.
 */
package com.briberel.android.data.model.payments

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PaymentAttributes(@SerializedName("psp_transaction_id") var pspTransactionId: String?,
                             @SerializedName("psp_signature") var pspSignature: String?,
                             @SerializedName("psp_id") var pspId: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pspTransactionId)
        parcel.writeString(pspSignature)
        parcel.writeString(pspId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentAttributes> {
        /**
         * Reads the three strings in the order writeToParcel wrote them; swapping any pair would
         * silently mix up the values.
         */
        override fun createFromParcel(parcel: Parcel): PaymentAttributes {
            return PaymentAttributes(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<PaymentAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
