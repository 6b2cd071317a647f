/*
 * Models one cart line, with its alerts, id, items, prices and quantity, decoded by Gson and
 * carried as a Parcelable. writeToParcel writes the fields in declaration order, and
 * createFromParcel reads them back in exactly that order into locals before building the object.
 * Parcel data carries no field names, so any mismatch shifts every later read. Nested objects
 * delegate to their own writeToParcel and CREATOR, so their layouts must agree as well.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CartLines(
    @SerializedName("cart_line_alerts")
    val cartLineAlerts: List<CartLineAlerts?>?,
    @SerializedName("cart_line_id")
    val cartLineId: String?,
    @SerializedName("items")
    val items: Items?,
    @SerializedName("prices")
    val prices: List<Prices?>?,
    @SerializedName("quantity")
    val quantity: Quantity?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Lists: 0 marks null, else 1, the size and each element flagged 0 (null) or 1 (present)
        if (cartLineAlerts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the elements so the reader knows how many flagged entries to
            // consume; for example, [alert, null] is written as 1, 2, 1, the alert's fields, 0.
            parcel.writeInt(cartLineAlerts.size)
            for (alerts in cartLineAlerts) {
                if (alerts == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    alerts.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(cartLineId)
        // This uses the same presence flag as the lists but has no size, so a null items writes
        // only 0.
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            items.writeToParcel(parcel, flags)
        }
        if (prices == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(prices.size)
            for (price in prices) {
                if (price == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    price.writeToParcel(parcel, flags)
                }
            }
        }
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quantity.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<CartLines> {

            // Each read mirrors a write in writeToParcel; the flag read before each list or object
            // decides whether the bytes that follow belong to it.
            override fun createFromParcel(source: Parcel): CartLines {
                val cartLineAlerts = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    // Capacity is preset to the parcelled size and null elements stay in place, so
                    // the restored list has the same length and positions as the written one.
                    ArrayList<CartLineAlerts?>(size).apply {
                        repeat(size) {
                            add(if (source.readInt() == 0) null else CartLineAlerts.CREATOR.createFromParcel(source))
                        }
                    }
                }
                val cartLineId = source.readString()
                val items = if (source.readInt() == 0) null else Items.CREATOR.createFromParcel(source)
                // Prices entries are decoded the same way as the alerts, with Prices.CREATOR
                // called for each element flagged 1.
                val prices = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    ArrayList<Prices?>(size).apply {
                        repeat(size) {
                            add(if (source.readInt() == 0) null else Prices.CREATOR.createFromParcel(source))
                        }
                    }
                }
                val quantity = if (source.readInt() == 0) null else Quantity.CREATOR.createFromParcel(source)
                return CartLines(
                    cartLineAlerts = cartLineAlerts,
                    cartLineId = cartLineId,
                    items = items,
                    prices = prices,
                    quantity = quantity
                )
            }

            override fun newArray(size: Int): Array<CartLines?> = arrayOfNulls(size)
        }
    }
}
