package com.briberel.android.data.model.loyalty

import com.google.gson.annotations.SerializedName as b_2

/**
 * Date and time are separate strings, and either may be null.
 */
data class TransactionDatetimeFormatted(
    @b_2("date")
    var date: String?,

    @b_2("time")
    var time: String?
)
