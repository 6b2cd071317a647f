/*
 * Gson model for one entry in the loyalty transaction history. Every field is a nullable var, and
 * points and balances are kept as strings. The timestamp arrives both raw and split into a
 * TransactionDatetimeFormatted date and time.
 */
package com.briberel.android.data.model.loyalty

import com.google.gson.annotations.SerializedName

data class TransactionHistory(
    @SerializedName("transaction_type")
    var transactionType: String?,

    @SerializedName("transaction_datetime")
    var transactionDatetime: String?,

    @SerializedName("transaction_datetime_formatted")
    var transactionDatetimeFormatted: TransactionDatetimeFormatted?,

    @SerializedName("order_number")
    var orderNumber: String?,

    @SerializedName("transaction_points")
    var transactionPoints: String?,

    @SerializedName("balance_points_after_transaction")
    var balancePointsAfterTransaction: String?,

    @SerializedName("message")
    var message: String?
)
