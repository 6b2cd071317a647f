/*
 * Holds response metadata and a list of OrderV3 for Parcel transfer, using the same 0/1 presence
 * flags as the other models. Here metadata is written first and the orders second. List elements
 * are non-null and carry no per-element flag. Example: null metadata with two orders writes 0, 1,
 * 2, then each order's data.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderListV3Response(
    @field:SerializedName("metadata")
    val metadata: Metadata?,
    @field:SerializedName("orders")
    val orders: List<OrderV3>?
) : Parcelable {
    //region Parcelable

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        // The order of these two blocks is the reverse of OrderListResponse, and createFromParcel
        // mirrors it.
        if (orders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orders.size)
            orders.let {
                it.forEach { orderV3 ->
                    orderV3.writeToParcel(parcel, flags)
                }
            }
        }
    }

    //endregion

    class Creator : Parcelable.Creator<OrderListV3Response> {
        override fun createFromParcel(parcel: Parcel): OrderListV3Response {
            // Metadata is read before the list to match the write order.
            return OrderListV3Response(
                if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(parcel),
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val dataList = mutableListOf<OrderV3>()
                        val listSize = readInt()
                        // No element flag is read here, matching the writer, which writes each
                        // OrderV3 directly.
                        repeat(listSize) { index ->
                            dataList.add(index, OrderV3.CREATOR.createFromParcel(parcel))
                        }
                        dataList
                    }
                }
            )
        }

        /**
         * Parcel uses this to build typed arrays of OrderListV3Response, with each slot starting
         * as null.
         */
        override fun newArray(size: Int): Array<OrderListV3Response?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderListV3Response> = Creator()
    }
}
