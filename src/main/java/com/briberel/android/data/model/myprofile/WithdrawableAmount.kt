/*
 * Describes a withdrawable wallet amount with its bucket, title and description, decoded by Gson.
 */
package com.briberel.android.data.model.myprofile

import android.os.Parcelable
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawableAmount(
    @field:SerializedName("wallet_bucket")
    val walletBucket: String?,

    @field:SerializedName("amount")
    val amount: PriceCent?,

    @field:SerializedName("title")
    val title: String?,

    @field:SerializedName("description")
    val description: String?,
) : Parcelable
