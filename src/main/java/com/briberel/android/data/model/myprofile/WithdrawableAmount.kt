package com.briberel.android.data.model.myprofile

import android.os.Parcelable
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawableAmount(
    @field:JsonField("wallet_bucket")
    val walletBucket: String?,

    @field:JsonField("amount")
    val amount: PriceCent?,

    @field:JsonField("title")
    val title: String?,

    @field:JsonField("description")
    val description: String?,
) : Parcelable
