/*
 * Carries a page of wallet transactions together with its metadata, and parcels both by hand. The
 * parcel holds a flagged Metadata block, then a flagged, size-prefixed list in which each element
 * has its own flag. The two extension functions at the end turn each Transaction into a
 * TransactionHistory and wrap the results in a LoyaltyDetailsResponse.
 */
package com.briberel.android.data.model.wallet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.loyalty.LoyaltyDetailsResponse
import com.briberel.android.data.model.loyalty.TransactionDatetimeFormatted
import com.briberel.android.data.model.loyalty.TransactionHistory
import com.briberel.android.data.model.order.Metadata
import com.google.gson.annotations.SerializedName

@Keep
data class WalletTransactionResponse(
    @SerializedName("metadata")
    val metadata: Metadata?,
    @SerializedName("transactions")
    val transactions: List<Transaction?>?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WalletTransactionResponse> = Creator()
    }

    class Creator : Parcelable.Creator<WalletTransactionResponse> {

        override fun createFromParcel(parcel: Parcel): WalletTransactionResponse =
            WalletTransactionResponse(
                if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Transaction?>(size).apply { repeat(size) { add(if (parcel.readInt() == 0) null else Transaction.CREATOR.createFromParcel(parcel)) } } },
            )

        override fun newArray(size: Int): Array<WalletTransactionResponse?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        if (transactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(transactions.size)
            for (v in transactions) {
                parcel.writeInt(if (v == null) 0 else 1)
                v?.writeToParcel(parcel, flags)
            }
        }
    }
}

/**
 * Only the exact string "POSITIVE" maps to CREDIT; any other type, including null or another
 * letter case, becomes DEBIT. The date string fills both transactionDatetime and the formatted
 * time, whose date part stays null. The points come from amount.actualPrice, or are null when
 * amount is null.
 */
fun Transaction.toTransactionHistory() = TransactionHistory(
    orderNumber = referenceId,
    transactionType = if (type == "POSITIVE") "CREDIT" else "DEBIT",
    message = title,
    transactionDatetime = date,
    transactionDatetimeFormatted = TransactionDatetimeFormatted(
        date = null,
        time = date
    ),
    transactionPoints = amount?.actualPrice,
    balancePointsAfterTransaction = null
)
/**
 * Balance points and terms are always null here, because the wallet response holds neither. Only
 * the history list is filled.
 */
fun WalletTransactionResponse.toLoyaltyDetailsResponse() = LoyaltyDetailsResponse(
    balancePoints = null,
    transactionHistory = arrayListOf<TransactionHistory>().apply {
        // A null transactions list gives an empty history; null entries are left out.
        addAll(transactions?.mapNotNull {
            it?.toTransactionHistory()
        } ?: arrayListOf<TransactionHistory>())
    },
    termsAndConditions = null
)
