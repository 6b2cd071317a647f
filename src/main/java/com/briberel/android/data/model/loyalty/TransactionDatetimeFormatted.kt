/*
 * Gson model holding a transaction's date and time as separate nullable strings.
 */
package com.briberel.android.data.model.loyalty

import com.google.gson.annotations.SerializedName

data class TransactionDatetimeFormatted(
    @SerializedName("date")
    var date: String?,

    @SerializedName("time")
    var time: String?
)
