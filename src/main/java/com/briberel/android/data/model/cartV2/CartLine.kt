/*
 * Models one cart line with its alerts, id, items, price entries and quantity, mapped from JSON by
 * Gson and made Parcelable for passing between Android components. writeToParcel flattens the
 * nested objects into the parcel and Creator.createFromParcel reads them back in the same order,
 * handing each nested object to that type's own writeToParcel and CREATOR. Lists are stored as a
 * presence flag, a size, then a presence flag for each element, so null lists and null entries
 * both survive the round trip.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.cart.Alerts
import com.google.gson.annotations.SerializedName

@Keep
data class CartLine(
    @SerializedName("cart_line_alerts") val cartLineAlerts: List<Alerts?>?,
    @SerializedName("cart_line_id") val cartLineId: String?,
    @SerializedName("items") val items: Items?,
    @SerializedName("prices") val prices: List<CartLinePrices?>?,
    @SerializedName("quantity") val quantity: Quantity?
) : Parcelable {
    class Creator : Parcelable.Creator<CartLine> {
        override fun createFromParcel(parcel: Parcel) = CartLine(
            if (parcel.readInt() == 0) null else {
                // The size is read first, then the lambda runs once per index, consuming one
                // element flag and, when that flag is 1, the element's data.
                List<Alerts?>(parcel.readInt()) {
                    if (parcel.readInt() == 0) null else Alerts.CREATOR.createFromParcel(
                        parcel
                    )
                }
            },
            parcel.readString(),
            if (parcel.readInt() == 0) null else Items.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else List<CartLinePrices?>(parcel.readInt()) {
                if (parcel.readInt() == 0) null else CartLinePrices.CREATOR.createFromParcel(parcel)
            },
            if (parcel.readInt() == 0) null else Quantity.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<CartLine?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartLine> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, alerts [a, null] write 1, 2, 1, a's data, 0; a null list writes a single 0,
        // and an empty list writes 1, 0.
        if (cartLineAlerts == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(cartLineAlerts.size)
            cartLineAlerts.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(cartLineId)
        if (items == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            items.writeToParcel(parcel, flags)
        }
        if (prices == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(prices.size)
            prices.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (quantity == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            quantity.writeToParcel(parcel, flags)
        }
    }
}
