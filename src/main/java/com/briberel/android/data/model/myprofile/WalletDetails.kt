package com.briberel.android.data.model.myprofile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

/**
 * The list and each entry may be null; filter before reading balances.
 */
@Parcelize
data class WalletDetails(

    @field:JsonField("balance")
    val balance: List<Balance?>?,

    @field:JsonField("withdrawable_amount")
    val withdrawableAmount: WithdrawableAmount?,

    @field:JsonField("non_withdrawable_amount")
    val nonWithdrawableAmount: NonWithdrawableAmount?,
) : Parcelable
