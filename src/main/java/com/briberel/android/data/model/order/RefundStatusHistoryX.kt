/*
 * Carries one refund history line (info, refunded flag, label, multiplier, price and type), filled
 * from JSON by Gson names and copied through an Android Parcel. writeToParcel and createFromParcel
 * walk the same field order. The nested info, the price and the Boolean each get a 0/1 presence
 * int first. The three strings go straight to writeString and readString, which carry null
 * themselves.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class RefundStatusHistoryX(
    @SerializedName("info")
    val info: com.briberel.android.data.model.cartV2.Info?,
    @SerializedName("is_refunded")
    val isRefunded: Boolean?,
    @SerializedName("label")
    val label: String?,
    @SerializedName("multiplier")
    val multiplier: String?,
    @SerializedName("price")
    val price: PriceCent?,
    @SerializedName("type")
    val type: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundStatusHistoryX> = object : Parcelable.Creator<RefundStatusHistoryX> {
            override fun createFromParcel(parcel: Parcel): RefundStatusHistoryX {
                // Reads run in constructor order and must mirror writeToParcel, so adding or
                // moving a field means changing both in step.
                return RefundStatusHistoryX(
                    if (parcel.readInt() == 0) null else com.briberel.android.data.model.cartV2.Info.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) PriceCent.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RefundStatusHistoryX?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (info == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            info.writeToParcel(dest, flags)
        }
        if (isRefunded == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean becomes two ints: presence, then 1 for true or 0 for false, read back as
            // readInt() != 0.
            dest.writeInt(if (isRefunded) 1 else 0)
        }
        dest.writeString(label)
        dest.writeString(multiplier)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        }
        dest.writeString(type)
    }
}
