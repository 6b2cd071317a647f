/*
 * Groups wallet balance entries with withdrawable and non-withdrawable amounts, decoded by Gson
 * from JSON.
 */
package com.briberel.android.data.model.myprofile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both the balance list and its elements are nullable.
 */
@Parcelize
data class WalletDetails(

    @field:SerializedName("balance")
    val balance: List<Balance?>?,

    @field:SerializedName("withdrawable_amount")
    val withdrawableAmount: WithdrawableAmount?,

    @field:SerializedName("non_withdrawable_amount")
    val nonWithdrawableAmount: NonWithdrawableAmount?,
) : Parcelable
