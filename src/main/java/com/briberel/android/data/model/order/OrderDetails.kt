/*
 * Holds an order's lines and unit counts as Gson reads them from JSON, and lets them be passed in
 * a Parcel. writeToParcel and createFromParcel must read and write the fields in the same order,
 * with the same 0/1 presence flags before nullable values.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OrderDetails(
    @field:SerializedName("order_lines")
    val orderLines: List<OrderLine?>?,
    @field:SerializedName("order_number")
    val orderNumber: String?,
    @field:SerializedName("total_items")
    val totalItems: Int?,
    @field:SerializedName("total_units")
    val totalUnits: Int?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list goes first: a flag, then the size, then a flag and value per line, so a null
        // list writes only 0.
        if (orderLines == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(orderLines.size)
            for (line in orderLines) {
                if (line == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    line.writeToParcel(dest, flags)
                }
            }
        }
        // writeString records null itself, so orderNumber needs no presence flag, unlike the Ints
        // around it.
        dest.writeString(orderNumber)
        if (totalItems == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalItems)
        }
        if (totalUnits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalUnits)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OrderDetails> {
        override fun createFromParcel(parcel: Parcel): OrderDetails {
            // The list is rebuilt first because writeToParcel wrote it first; reading it later
            // would misread every following field.
            return OrderDetails(
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<OrderLine?>(size).apply {
                        repeat(size) {
                            // A 0 flag leaves a null entry in place, so the rebuilt list has
                            // exactly the size that was written.
                            add(if (parcel.readInt() == 0) null else OrderLine.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<OrderDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetails> = Creator()
    }
}
