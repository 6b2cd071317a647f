/*
 * Wraps a list of orders and its metadata from a JSON response and makes them Parcelable. Here
 * list entries may themselves be null. Each element therefore gets its own 0/1 flag, written after
 * the list's presence flag and size. Orders are written before metadata, and createFromParcel
 * reads them in that same order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderListResponse(
    @field:SerializedName("orders")
    val orders: List<Order?>?,
    @field:SerializedName("metadata")
    val metadata: Metadata?
) : Parcelable {
    //region Parcelable

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (orders == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: the list [orderA, null] writes 1, 2, then 1 and orderA's data, then 0.
            parcel.writeInt(orders.size)
            orders.let {
                it.forEach { order ->
                    if (order == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        order.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        // Metadata comes after the whole orders block, so the reader can reach it only after
        // consuming every element.
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
    }

    //endregion

    class Creator : Parcelable.Creator<OrderListResponse> {
        override fun createFromParcel(parcel: Parcel): OrderListResponse {
            return OrderListResponse(
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val dataList = mutableListOf<Order?>()
                        val listSize = readInt()
                        // Each pass first reads the element flag. A 0 adds a null entry, so the
                        // list keeps its original size and positions.
                        repeat(listSize) { index ->
                            dataList.add(index, if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(this))
                        }
                        dataList
                    }
                },
                if (parcel.readInt() == 0) null else Metadata.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OrderListResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderListResponse> = Creator()
    }
}
