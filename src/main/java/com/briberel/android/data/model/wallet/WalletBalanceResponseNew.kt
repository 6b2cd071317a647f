/*
 * Groups the wallet balance list with the withdrawable and non-withdrawable amounts from one JSON
 * response and parcels them by hand. The nested Balance and AmountType objects write themselves
 * into the same Parcel, each after a 0/1 flag. The outer order (list, then non-withdrawable, then
 * withdrawable) therefore fixes where each nested block starts.
 */
package com.briberel.android.data.model.wallet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WalletBalanceResponseNew(
    @SerializedName("balance")
    val balance: List<Balance?>?,
    @SerializedName("non_withdrawable_amount")
    val nonWithdrawableAmount: AmountType?,
    @SerializedName("withdrawable_amount")
    val withdrawableAmount: AmountType?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WalletBalanceResponseNew> = Creator()
    }

    class Creator : Parcelable.Creator<WalletBalanceResponseNew> {

        override fun createFromParcel(parcel: Parcel): WalletBalanceResponseNew =
            WalletBalanceResponseNew(
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<Balance?>(size).apply { repeat(size) { add(if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else AmountType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AmountType.CREATOR.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<WalletBalanceResponseNew?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(balance.size)
            // Null elements are written as a 0 flag instead of being dropped. The list therefore
            // keeps its size and positions after a round trip.
            for (v in balance) {
                parcel.writeInt(if (v == null) 0 else 1)
                v?.writeToParcel(parcel, flags)
            }
        }
        if (nonWithdrawableAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nonWithdrawableAmount.writeToParcel(parcel, flags)
        }
        if (withdrawableAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            withdrawableAmount.writeToParcel(parcel, flags)
        }
    }
}
