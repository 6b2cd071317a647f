/*
 * Holds one order's details parsed from JSON and lets them travel through a Parcel. writeToParcel
 * and CREATOR.createFromParcel work as a pair. Each nullable field is preceded by an int flag, and
 * both sides must handle the five fields in the same order, or every later read falls out of step.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Details(
    @field:SerializedName("date_time") val dateTime: DateTime?,
    @field:SerializedName("items") val items: Items?,
    @field:SerializedName("order_id") val orderId: OrderId?,
    @field:SerializedName("refund_status_history") val refundStatusHistory: List<RefundStatusHistory>?,
    @field:SerializedName("total_refund_amount") val totalRefundAmount: TotalRefundAmount?
) : Parcelable {

    /**
     * A null field is written as a single 0 and nothing more. A non-null field is written as 1
     * followed by whatever the nested object writes, so the reader can tell an absent value from a
     * present one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (dateTime != null) {
            parcel.writeInt(1)
            dateTime.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (items != null) {
            parcel.writeInt(1)
            items.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (orderId != null) {
            parcel.writeInt(1)
            orderId.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        // The list is written as flag, element count, then each element in order. Two entries give
        // 1, 2, entry one, entry two. An empty list gives 1, 0 and reads back as an empty list,
        // not null.
        if (refundStatusHistory != null) {
            parcel.writeInt(1)
            parcel.writeInt(refundStatusHistory.size)
            refundStatusHistory.forEach {
                it.writeToParcel(parcel, flags)
            }
        } else parcel.writeInt(0)
        if (totalRefundAmount != null) {
            parcel.writeInt(1)
            totalRefundAmount.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Details> {
        override fun createFromParcel(parcel: Parcel): Details {
            return Details(
                dateTime = if (parcel.readInt() == 0) null else DateTime.CREATOR.createFromParcel(parcel),
                items = if (parcel.readInt() == 0) null else Items.CREATOR.createFromParcel(parcel),
                orderId = if (parcel.readInt() == 0) null else OrderId.CREATOR.createFromParcel(parcel),
                refundStatusHistory = if (parcel.readInt() == 0) null else {
                    // Reads the count that follows the flag and pre-sizes the list with it. It
                    // then reads exactly that many elements, so the totalRefundAmount flag read
                    // next lines up.
                    val size = parcel.readInt()
                    ArrayList<RefundStatusHistory>(size).apply {
                        for (i in 0 until size) {
                            this.add(RefundStatusHistory.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                totalRefundAmount = if (parcel.readInt() == 0) null else TotalRefundAmount.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<Details?> {
            return arrayOfNulls(size)
        }
    }

}
