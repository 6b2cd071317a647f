/*
 * Holds a loyalty balance that Gson fills from JSON by the serialized names, and lets it travel
 * between Android components as a Parcel. The Parcel constructor must read fields in the same
 * order writeToParcel writes them: centAmount, currency, fraction. CREATOR is the entry point the
 * platform uses to rebuild instances, and it delegates to that constructor.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoyaltyBalance(
    @SerializedName("cent_amount")
    val centAmount: Int?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("fraction")
    val fraction: Int?
) : Parcelable {

    // Nullable ints are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        parcel.readString(),
        if(parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null writes only the flag 0, while 250 writes 1 then 250. The constructor reads the
        // second int only when the first is nonzero, so the stream stays aligned either way.
        if(centAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(centAmount)
        }
        // Currency needs no flag because writeString accepts null and readString returns it.
        parcel.writeString(currency)
        if(fraction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fraction)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyBalance> {
        override fun createFromParcel(parcel: Parcel): LoyaltyBalance {
            return LoyaltyBalance(parcel)
        }

        override fun newArray(size: Int): Array<LoyaltyBalance?> {
            return arrayOfNulls(size)
        }
    }
}
