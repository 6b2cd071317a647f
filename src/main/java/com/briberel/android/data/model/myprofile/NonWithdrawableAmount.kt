/*
 * Describes one amount that cannot be withdrawn, with its wallet bucket, PriceCent value, title
 * and description as parsed by Gson, and writes them to a Parcel.
 */
package com.briberel.android.data.model.myprofile

import android.os.Parcel
import android.os.Parcelable
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

data class NonWithdrawableAmount(
    @field:SerializedName("wallet_bucket")
    val walletBucket: String?,
    @field:SerializedName("amount")
    val amount: PriceCent?,
    @field:SerializedName("title")
    val title: String?,
    @field:SerializedName("description")
    val description: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(walletBucket)
        // The presence marker sits between walletBucket and title. The reader must therefore
        // consume the marker and any PriceCent data before the two trailing strings, or title and
        // description would be read from the wrong offsets.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NonWithdrawableAmount> {
        override fun createFromParcel(parcel: Parcel): NonWithdrawableAmount {
            // For example, a null amount produces string, 0, string, string in the parcel.
            return NonWithdrawableAmount(
                parcel.readString(),
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NonWithdrawableAmount?> {
            return arrayOfNulls(size)
        }
    }

}
