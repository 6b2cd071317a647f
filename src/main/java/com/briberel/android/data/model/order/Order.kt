/*
 * Holds one order's summary as Gson reads it from JSON through the SerializedName keys, and lets
 * it be passed in an Android Parcel. writeToParcel and Creator.createFromParcel must stay exact
 * mirrors. Each nullable non-string field is written as a 0/1 presence flag followed by its value,
 * and the reader takes the same flags and values in the same order. Nested objects write
 * themselves and are rebuilt through their own CREATOR.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.briberel.android.data.model.common.PriceCent

import com.google.gson.annotations.SerializedName

@Keep
data class Order(
    @field:SerializedName("order_number")
    val orderNumber: String?,
    @field:SerializedName("order_date")
    val orderDate: String?,
    @field:SerializedName("order_formatted_date")
    val orderFormattedDate: OrderFormattedDate?,
    @field:SerializedName("total_items")
    val totalItems: Int?,
    @field:SerializedName("total_units")
    val totalUnits: Int?,
    @field:SerializedName("status")
    val status: OrderStatus?,
    @field:SerializedName("totals")
    val totals: List<OrderTotal?>?,
    @field:SerializedName("delivery_info")
    val deliveryInfo: DeliveryInfo?,
    @field:SerializedName("total_order_savings")
    val totalOrderSavings: PriceCent?
) : Parcelable {
    /**
     * Field order here is the wire format, so adding, removing or reordering a field needs the
     * same change in createFromParcel, or every later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderNumber)
        dest.writeString(orderDate)
        // Flag 0 means null with nothing after it; flag 1 means the nested object's own data
        // follows.
        if (orderFormattedDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            orderFormattedDate.writeToParcel(dest, flags)
        }
        // A nullable Int needs the flag in front, so totalItems = 3 writes 1 then 3, while null
        // writes only 0.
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
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            status.writeToParcel(dest, flags)
        }
        // A list writes its flag, then its size, then a flag and value per element, so [a, null]
        // writes 1, 2, 1, a's data, 0.
        if (totals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totals.size)
            for (total in totals) {
                if (total == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    total.writeToParcel(dest, flags)
                }
            }
        }
        if (deliveryInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deliveryInfo.writeToParcel(dest, flags)
        }
        if (totalOrderSavings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            totalOrderSavings.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            // Kotlin evaluates the arguments left to right, so each readInt takes the flag for the
            // next field at the point where writeToParcel put it.
            return Order(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else OrderFormattedDate.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else OrderStatus.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<OrderTotal?>(size).apply {
                        // Null elements are added as null rather than skipped, so the list keeps
                        // its length and positions.
                        repeat(size) {
                            add(if (parcel.readInt() == 0) null else OrderTotal.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else DeliveryInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PriceCent.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when it
         * unparcels an Order.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()
    }
}
