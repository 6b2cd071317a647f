/*
 * Holds one amount entry read from JSON by Gson, using the SerializedName keys, and carries it
 * through Android Parcels by hand. The write order in writeToParcel fixes the layout: a 0/1 flag
 * for the nullable amount, then the PriceCent data if the flag is 1, then description, title and
 * walletBucket as strings. createFromParcel must read in the same order.
 */
package com.briberel.android.data.model.wallet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class AmountType(
    @SerializedName("amount")
    val amount: PriceCent?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("wallet_bucket")
    val walletBucket: String?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AmountType> = Creator()
    }

    class Creator : Parcelable.Creator<AmountType> {

        override fun createFromParcel(parcel: Parcel): AmountType =
            AmountType(
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<AmountType?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    /**
     * The leading int tells createFromParcel whether to call PriceCent.CREATOR at all. For
     * example, a null amount writes 0 and then the three strings, with no PriceCent data between
     * them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(walletBucket)
    }
}
