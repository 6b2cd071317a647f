/*
 * Holds one payment total line (icon URL, label, price, type) mapped from JSON keys by Gson and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must
 * handle the fields in the same order, because a Parcel is read back in sequence with no field
 * names.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentTotal(
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("price")
    val price: PriceCent?,
    @SerializedName("type")
    val type: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(label)
        // A nullable nested object gets a leading presence flag: 0 means null with nothing after
        // it, and 1 means PriceCent's own fields follow.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentTotal> {
        override fun createFromParcel(parcel: Parcel): PaymentTotal {
            return PaymentTotal(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentTotal?> {
            return arrayOfNulls(size)
        }
    }
}
