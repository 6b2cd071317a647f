/*
 * Holds a balance amount tagged with a wallet bucket, read from JSON by Gson and passed between
 * Android components as a Parcel. The parcel layout is a 0/1 presence flag, then the PriceCent
 * data when the flag is 1, then walletBucket. createFromParcel reads in exactly this order, so
 * adding a field means changing both sides together.
 */
package com.briberel.android.data.model.wallet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class Balance(
    @SerializedName("amount")
    val amount: PriceCent?,
    @SerializedName("wallet_bucket")
    val walletBucket: String?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Balance> = Creator()
    }

    class Creator : Parcelable.Creator<Balance> {

        override fun createFromParcel(parcel: Parcel): Balance =
            Balance(
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<Balance?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(walletBucket)
    }
}
