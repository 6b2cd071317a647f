/*
 * Describes a detailed order total (optional info, label, multiplier, optional price in cents and
 * type), which Gson maps from JSON and which moves between Android components as a Parcelable.
 * Each nullable object has a 0 or 1 int written just before it, and the strings sit between them
 * as plain writeString calls. The reader in CREATOR walks the same sequence, so any change on one
 * side must be made on the other as well.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.cartV2.Info
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class OrderTotalOrderDetails(
    @field:SerializedName("info")
    val info: Info?,
    @field:SerializedName("label")
    val label: String?,
    @field:SerializedName("multiplier")
    val multiplier: String?,
    @field:SerializedName("price")
    val price: PriceCent?,
    @field:SerializedName("type")
    val type: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
        parcel.writeString(label)
        parcel.writeString(multiplier)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTotalOrderDetails> = object : Parcelable.Creator<OrderTotalOrderDetails> {
            override fun createFromParcel(parcel: Parcel): OrderTotalOrderDetails {
                // With info null and a price present, the parcel holds 0, label, multiplier, 1,
                // the price's data, then type. These arguments read it back in that order and skip
                // Info entirely.
                return OrderTotalOrderDetails(
                    if (parcel.readInt() == 0) null else Info.CREATOR.createFromParcel(
                        parcel
                    ), parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrderTotalOrderDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
