/*
 * Models a loyalty balance as a cent amount, currency and fraction from JSON, and writes it to a
 * Parcel where each nullable Int is preceded by a presence flag that Creator checks before reading
 * the value.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EarnedLoyaltyBalance(
    @SerializedName("cent_amount") val centAmount: Int?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("fraction") val fraction: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A flag of 0 alone marks null; otherwise 1 is followed by the value, so a centAmount
            // of 1250 writes 1 then 1250, and null writes just 0.
            if (centAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(centAmount)
            }
            writeString(currency)
            if (fraction == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(fraction)
            }
        }
    }

    class Creator : Parcelable.Creator<EarnedLoyaltyBalance> {
        override fun createFromParcel(parcel: Parcel): EarnedLoyaltyBalance {
            return EarnedLoyaltyBalance(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EarnedLoyaltyBalance?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EarnedLoyaltyBalance> = Creator()
    }
}
