package com.briberel.android.data.model.loyalty

import com.google.gson.annotations.SerializedName as b_2

/**
 * Points fields hold numbers as strings, so arithmetic needs parsing first; every field may be
 * null.
 */
data class TransactionHistory(
    @b_2("transaction_type")
    var transactionType: String?,

    @b_2("transaction_datetime")
    var transactionDatetime: String?,

    @b_2("transaction_datetime_formatted")
    var transactionDatetimeFormatted: TransactionDatetimeFormatted?,

    @b_2("order_number")
    var orderNumber: String?,

    @b_2("transaction_points")
    var transactionPoints: String?,

    @b_2("balance_points_after_transaction")
    var balancePointsAfterTransaction: String?,

    @b_2("message")
    var message: String?
)
