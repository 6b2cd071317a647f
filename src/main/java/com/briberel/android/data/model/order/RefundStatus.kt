/*
 * Holds a refund's label, amount and history, filled from JSON by Gson field names and copied
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle fields in the
 * same order. That order is the label string, then a 0/1 presence int before the amount, then a
 * presence int, count and per-item flags for the history list. Nested amounts and history entries
 * use their own parcel code.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.PriceCent
import com.google.gson.annotations.SerializedName

@Keep
data class RefundStatus(
    @SerializedName("label")
    val label: String?,
    @SerializedName("refund_amount")
    val refundAmount: PriceCent?,
    @SerializedName("refund_status_history")
    val refundStatusHistory: List<RefundStatusHistory?>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefundStatus> = object : Parcelable.Creator<RefundStatus> {
            override fun createFromParcel(parcel: Parcel): RefundStatus {
                return RefundStatus(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        // The count is read only after the list's presence flag is 1, matching
                        // what writeToParcel wrote. Each element then has its own 0/1 flag so null
                        // entries survive. For example, [a, null] is written as 1, 2, 1, a, 0.
                        val size = parcel.readInt()
                        ArrayList<RefundStatusHistory?>(size).apply {
                            repeat(size) {
                                add(if (parcel.readInt() == 0) null else RefundStatusHistory.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<RefundStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        // A 0 flag stands for null, so the reader skips the nested amount. If a flag were written
        // without its value, every later field would be read from the wrong place.
        if (refundAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            refundAmount.writeToParcel(dest, flags)
        }
        if (refundStatusHistory == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(refundStatusHistory.size)
            refundStatusHistory.forEach { item ->
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }
}
