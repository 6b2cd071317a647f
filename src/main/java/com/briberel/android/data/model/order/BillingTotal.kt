/*
 * Models a billing total with optional additional info, amount and title, mapped by Gson and
 * written to Parcels. Each nested object is preceded by a 1 or 0 flag so null fields survive the
 * round trip. The Creator reads the flags and objects in the same order the writer emits them.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.cartV3.AdditionalInfo
import com.google.gson.annotations.SerializedName

@Keep
data class BillingTotal(
    @field:SerializedName("additional_info") val additionalInfo: AdditionalInfo?,
    @field:SerializedName("amount") val amount: Amount?,
    @field:SerializedName("title") val title: Title?
) : Parcelable {
    class Creator : Parcelable.Creator<BillingTotal> {
        /**
         * With only amount set, for example, the parcel holds 0, then 1 and the amount's own data,
         * then 0, so additionalInfo and title come back null.
         */
        override fun createFromParcel(parcel: Parcel) = BillingTotal(
            parcel.readInt().takeIf { it != 0 }
                ?.let { AdditionalInfo.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }
                ?.let { Amount.CREATOR.createFromParcel(parcel) },
            parcel.readInt().takeIf { it != 0 }
                ?.let { Title.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<BillingTotal>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingTotal> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        additionalInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        amount?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
        title?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }
    }
}
