/*
 * Gson model of a loyalty reply (point balance, transaction list, optional terms), plus a helper
 * that formats numeric text to two decimals.
 */
package com.briberel.android.data.model.loyalty

import java.util.Locale
import com.google.gson.annotations.SerializedName

data class LoyaltyDetailsResponse(
    @SerializedName("balance_points")
    var balancePoints: String?,

    @SerializedName("transaction_history")
    var transactionHistory: ArrayList<TransactionHistory>,

    @SerializedName("terms_and_conditions")
    val termsAndConditions: List<String>?
)

fun String.toDoublePrecision(): String {
    return try {
        // Locale.US forces a dot separator, so "12.5" gives "12.50"; text that does not parse is
        // returned unchanged.
        String.format(Locale.US, "%.2f", this.toDouble())
    } catch (e: Exception) {
        this
    }
}
