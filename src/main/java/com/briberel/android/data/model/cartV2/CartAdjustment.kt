/*
 * Describes one cart adjustment with its amount, texts, an applied flag, references and type,
 * filled by Gson from JSON and sent through a Parcel. writeToParcel and Creator.createFromParcel
 * work as a pair: each nullable non-string field is prefixed by a 0/1 presence int, and both sides
 * must keep the same field order, or every later field is read from the wrong position.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class CartAdjustment(
    @SerializedName("amount") val amount: PriceCent?,
    @SerializedName("description") val description: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("is_applied") val isApplied: Boolean?,
    @SerializedName("references") val references: String?,
    @SerializedName("type") val type: String?
) : Parcelable {
    class Creator : Parcelable.Creator<CartAdjustment> {
        override fun createFromParcel(parcel: Parcel) = CartAdjustment(
            if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CartAdjustment?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartAdjustment> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        parcel.writeString(displayName)
        // A nullable Boolean takes up to two ints, the presence flag and then 1 or 0, so false
        // writes 1, 0 while null writes only 0.
        if (isApplied == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isApplied) 1 else 0)
        }
        parcel.writeString(references)
        parcel.writeString(type)
    }
}
