package com.briberel.android.data.model.wallet

import com.briberel.android.data.model.loyalty.LoyaltyDetailsResponse
import com.briberel.android.data.model.loyalty.TransactionDatetimeFormatted
import com.briberel.android.data.model.loyalty.TransactionHistory

fun Transaction.toTransactionHistory() = TransactionHistory(
    referenceId = referenceId,
    type = if (type == "POSITIVE") "CREDIT" else "DEBIT",
    title = title,
    transactionDatetimeFormatted = TransactionDatetimeFormatted(
        time = date
    ),
    transactionAmountFormatted = amount?.actualPrice
)
fun WalletTransactionResponse.toLoyaltyDetailsResponse() = LoyaltyDetailsResponse(
    _transactionHistory = arrayListOf<TransactionHistory?>().apply {
        // A null transactions list gives an empty history, and null entries stay as null items.
        addAll(transactions?.map {
            it?.toTransactionHistory()
        } ?: arrayListOf<TransactionHistory?>())
    }
)
