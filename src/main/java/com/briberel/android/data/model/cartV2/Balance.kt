/*
 * Carries an optional amount and description, filled from JSON by Gson through the serialized
 * names and passed between Android components as a Parcelable. The nested Creator rebuilds it by
 * reading the fields in exactly the order writeToParcel writes them.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class Balance(
    @SerializedName("amount") val amount: PriceCent?,
    @SerializedName("description") val description: String?
) : Parcelable {
    class Creator : Parcelable.Creator<Balance> {
        override fun createFromParcel(parcel: Parcel) = Balance(
            if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Balance?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balance> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0/1 presence int comes before the amount so createFromParcel knows whether PriceCent
        // data follows; a null amount writes only the 0.
        if (amount == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
    }
}
