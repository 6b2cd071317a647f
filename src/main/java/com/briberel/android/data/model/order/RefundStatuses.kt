/*
 * Maps six nullable JSON keys to fields with Gson and flattens them into an Android Parcel.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order: info,
 * isRefunded, label, multiplier, price, type.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.cartV2.Info
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class RefundStatuses(
    @field:SerializedName("info") var info: Info?,
    @field:SerializedName("is_refunded") var isRefunded: Boolean?,
    @field:SerializedName("label") var label: String?,
    @field:SerializedName("multiplier") var multiplier: String?,
    @field:SerializedName("price") var price: PriceCent?,
    @field:SerializedName("type") var type: String?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable nested object gets a 0/1 presence int first, so the reader knows whether a
        // nested parcel follows.
        if (info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            info!!.writeToParcel(out, flags)
        }
        // When set, isRefunded takes two ints, presence and then value: false writes 1,0 and null
        // writes only 0.
        if (isRefunded == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isRefunded!!) 1 else 0)
        }
        // Strings need no flag because writeString accepts null.
        out.writeString(label)
        out.writeString(multiplier)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            price!!.writeToParcel(out, flags)
        }
        out.writeString(type)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<RefundStatuses> {
        override fun createFromParcel(parcel: Parcel): RefundStatuses {
            // The arguments are read in constructor order, which matches the write sequence, so
            // reordering either side misaligns every later field.
            return RefundStatuses(
                if (parcel.readInt() == 0) null else Info.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RefundStatuses?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RefundStatuses> = Creator()
    }
}
