/*
 * Describes one redeemable payment option (balances, code, selected and enabled state, label, id,
 * icon, info) mapped from JSON and made Parcelable. writeToParcel emits the ten fields in
 * declaration order, and createFromParcel reads them back by position. Reordering, adding or
 * removing a field therefore means changing both methods in exactly the same way. Nested Balance
 * and PaymentLabel values are handed to their own parcel code.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RedeemablePaymentOption(
    @SerializedName("balance")
    val balance: Balance?,
    @SerializedName("code")
    val code: String?,
    @SerializedName("is_selected")
    val isSelected: Boolean?,
    @SerializedName("is_enabled")
    val isEnabled: Boolean?,
    @SerializedName("label")
    val label: PaymentLabel?,
    @SerializedName("payment_option_id")
    val paymentOptionId: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("info")
    val info: String?,
    @SerializedName("used_balance")
    val usedBalance: Balance?,
    @SerializedName("remaining_balance")
    val remainingBalance: Balance?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Every nullable field that is not a String is preceded by a presence int: 0 for null, or
        // 1 when a value follows.
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            balance.writeToParcel(parcel, flags)
        }
        parcel.writeString(code)
        // Nullable Booleans take two ints, the presence flag and then 1 for true or 0 for false:
        // false is written as 1, 0, and null as a single 0.
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        if (isEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isEnabled) 1 else 0)
        }
        if (label == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            label.writeToParcel(parcel, flags)
        }
        parcel.writeString(paymentOptionId)
        parcel.writeString(iconUrl)
        parcel.writeString(info)
        if (usedBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            usedBalance.writeToParcel(parcel, flags)
        }
        if (remainingBalance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            remainingBalance.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedeemablePaymentOption> {
        /**
         * Reads in the same order as writeToParcel. Each Boolean reads the presence flag first and
         * takes a second int only when that flag is nonzero. The last two Balance reads fill
         * usedBalance and then remainingBalance, so swapping them would silently exchange the two
         * values.
         */
        override fun createFromParcel(parcel: Parcel): RedeemablePaymentOption {
            return RedeemablePaymentOption(
                if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else PaymentLabel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RedeemablePaymentOption?> {
            return arrayOfNulls(size)
        }
    }
}
