/*
 * Holds one wallet transaction as parsed from JSON by Gson and lets it travel inside Parcels. The
 * layout is a presence flag with an optional PriceCent for amount, followed by eight nullable
 * strings. createFromParcel passes these to the constructor by position, so its read order must
 * match the write order in writeToParcel.
 */
package com.briberel.android.data.model.wallet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class Transaction(
    @SerializedName("amount")
    val amount: PriceCent?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("reference_id")
    val referenceId: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("expiration")
    val expiration: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("wallet_reference_id")
    val walletReferenceId: String?,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = Creator()
    }

    class Creator : Parcelable.Creator<Transaction> {

        /**
         * The arguments are positional. The eight readString calls land in date, referenceId,
         * text, title, type, expiration, message and walletReferenceId, in that order, matching
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Transaction =
            Transaction(
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<Transaction?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        // All of these are strings, so swapping any two writes would raise no error. The values
        // would instead load into the wrong fields on the reading side.
        parcel.writeString(date)
        parcel.writeString(referenceId)
        parcel.writeString(text)
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeString(expiration)
        parcel.writeString(message)
        parcel.writeString(walletReferenceId)
    }
}
