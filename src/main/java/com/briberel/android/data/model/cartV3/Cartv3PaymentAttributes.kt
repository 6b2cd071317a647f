/*
 * Carries three payment-service strings taken from JSON and copies them to a Parcel as three
 * strings in a fixed order, which the Creator reads back by position.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Cartv3PaymentAttributes(
    @SerializedName("psp_transaction_id")
    var pspTransactionId: String?,

    @SerializedName("psp_signature")
    var pspSignature: String?,

    @SerializedName("psp_id")
    var pspId: String?,

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so these fields need no separate
        // presence marker.
        parcel.writeString(pspTransactionId)
        parcel.writeString(pspSignature)
        parcel.writeString(pspId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Cartv3PaymentAttributes> {
        override fun createFromParcel(parcel: Parcel): Cartv3PaymentAttributes {
            with(parcel) {
                // The three reads fill the constructor in order and must follow the write order:
                // transaction id, signature, id.
                return Cartv3PaymentAttributes(
                    readString(),
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<Cartv3PaymentAttributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cartv3PaymentAttributes> = Creator()
    }
}
