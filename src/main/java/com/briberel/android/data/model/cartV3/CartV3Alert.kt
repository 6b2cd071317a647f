/*
 * Describes one cart alert, with a type, a status, an optional quantity, a title and a message, as
 * parsed from JSON and parcelled for passing between Android components. The quantity is the only
 * nested object, so it is written behind an int flag, 0 for null and 1 for present. The strings
 * are written directly.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3Alert(
    @field:SerializedName("alert_type")
    val alertType: String?,
    @field:SerializedName("status")
    val status: String?,
    @field:SerializedName("quantity")
    val quantity: CartV3Quantity?,
    @field:SerializedName("title")
    val title: String?,
    @field:SerializedName("message")
    val message: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3Alert> = object : Parcelable.Creator<CartV3Alert> {
            override fun createFromParcel(parcel: Parcel): CartV3Alert {
                // Reads in writeToParcel order: two strings, the quantity flag and body, then
                // title and message. Here title comes before message, unlike CartV3Alerts, where
                // message comes first.
                return CartV3Alert(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf{ it != 0}?.let{
                        CartV3Quantity.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CartV3Alert?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(alertType)
        writeString(status)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quantity.writeToParcel(this, flags)
        }
        writeString(title)
        writeString(message)
    }

    override fun describeContents(): Int = 0
}
