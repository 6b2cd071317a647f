/*
 * Holds one wallet bucket's balance, which Gson fills from the "wallet_bucket" and "amount" keys,
 * and writes it into a Parcel so it can be passed between Android components.
 */
package com.briberel.android.data.model.myprofile

import android.os.Parcel
import android.os.Parcelable
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

data class Balance(
    @field:SerializedName("wallet_bucket")
    val walletBucket: String?,
    @field:SerializedName("amount")
    val amount: PriceCent?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(walletBucket)
        // A 0 or 1 marker comes before the nested amount so createFromParcel knows whether
        // PriceCent data follows. Reads must follow this write order exactly.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Balance> {
        override fun createFromParcel(parcel: Parcel): Balance {
            return Balance(
                parcel.readString(),
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Balance?> {
            return arrayOfNulls(size)
        }
    }
}
