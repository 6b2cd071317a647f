/*
 * Describes one alert attached to a cart line, as decoded by Gson, and makes it Parcelable. The
 * nullable quantity is nested inline: writeToParcel writes a presence int and then lets Quantity
 * write itself. createFromParcel reads that flag and calls Quantity.CREATOR at exactly the same
 * point. So the field order here, and inside Quantity, must match on both sides.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CartLineAlerts(
    @SerializedName("alert_type")
    val alertType: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("quantity")
    val quantity: Quantity?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("title")
    var title: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alertType)
        parcel.writeString(status)
        // 0 marks null, 1 is followed by the parcelled object
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quantity.writeToParcel(parcel, flags)
        }
        // message and title are var, so they can be changed after decoding; whatever they hold
        // when this runs is what gets parcelled.
        parcel.writeString(message)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<CartLineAlerts> {

            override fun createFromParcel(source: Parcel): CartLineAlerts = CartLineAlerts(
                alertType = source.readString(),
                status = source.readString(),
                quantity = if (source.readInt() == 0) null else Quantity.CREATOR.createFromParcel(source),
                message = source.readString(),
                title = source.readString()
            )

            override fun newArray(size: Int): Array<CartLineAlerts?> = arrayOfNulls(size)
        }
    }
}
