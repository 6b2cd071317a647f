package com.briberel.android.data.model.wallet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class Transaction(
    @JsonField("amount")
    val amount: PriceCent?,
    @JsonField("date")
    val date: String?,
    @JsonField("reference_id")
    val referenceId: String?,
    @JsonField("text")
    val text: String?,
    @JsonField("title")
    val title: String?,
    @JsonField("type")
    val type: String?,
    @JsonField("expiration")
    val expiration: String?,
    @JsonField("message")
    val message: String?,
    @JsonField("wallet_reference_id")
    val walletReferenceId: String?,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = Creator()
    }

    class Creator : Parcelable.Creator<Transaction> {

        /**
         * Amount is read first because writeToParcel puts its flag and body ahead of the strings.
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

    /**
     * The reader takes eight strings by position after the amount, so date, referenceId, text,
     * title, type, expiration, message, walletReferenceId must keep this order on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        // writeString accepts null and readString returns it, so the strings need no presence
        // flag, unlike amount.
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
