/*
 * Holds the same alert fields as a mutable model, with a type, a status, an optional quantity, a
 * message and a title, and converts it to and from a Parcel. Strings go straight through
 * writeString. The quantity is preceded by a presence flag that createFromParcel checks before
 * calling CartV3Quantity's creator.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3Alerts(
    @field:SerializedName("alert_type")
    var alertType: String?,
    @field:SerializedName("status")
    var status: String?,
    @field:SerializedName("quantity")
    var quantity: CartV3Quantity?,
    @field:SerializedName("message")
    var message: String?,
    @field:SerializedName("title")
    var title: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3Alerts> = object : Parcelable.Creator<CartV3Alerts> {
            override fun createFromParcel(parcel: Parcel): CartV3Alerts {
                // Message is read before title to match writeToParcel, so swapping them on one
                // side only would exchange the two texts.
                return CartV3Alerts(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf{ it != 0}?.let{
                        CartV3Quantity.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CartV3Alerts?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alertType)
        parcel.writeString(status)
        // Copied to a local val because a var property cannot be smart-cast after the null check.
        val quantity = this.quantity
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quantity.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0
}
