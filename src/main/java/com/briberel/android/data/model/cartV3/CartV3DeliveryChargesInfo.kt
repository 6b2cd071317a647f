/*
 * Carries an optional achieved percentage, title and background color. Gson parses it from JSON,
 * and it is passed between Android components as a Parcelable. Each field is written as a 0 or 1
 * flag, followed by its value only when the flag is 1. The Parcel constructor reads the fields
 * back in the same order.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CartV3DeliveryChargesInfo(
    @SerializedName("achieved_percentage")
    val achievedPercentage: Int?,
    @SerializedName("title")
    val title: CartV3Title?,
    @SerializedName("background_color")
    val cartV3BackgroundColor: CartV3BackgroundColor?,
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        achievedPercentage = if (parcel.readInt() == 0) null else parcel.readInt(),
        title = if (parcel.readInt() == 0) null else CartV3Title.CREATOR.createFromParcel(parcel),
        cartV3BackgroundColor = if (parcel.readInt() != 0) parcelableCreator<CartV3BackgroundColor>().createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (achievedPercentage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The percentage is written as a raw int, so 75 becomes 1 followed by 75.
            parcel.writeInt(achievedPercentage)
        }
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if (cartV3BackgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This is written through its own writeToParcel but read back through parcelize's
            // parcelableCreator rather than a companion CREATOR, so both sides rely on that type
            // keeping one layout.
            cartV3BackgroundColor.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartV3DeliveryChargesInfo> {
        override fun createFromParcel(parcel: Parcel): CartV3DeliveryChargesInfo {
            return CartV3DeliveryChargesInfo(parcel)
        }

        override fun newArray(size: Int): Array<CartV3DeliveryChargesInfo?> {
            return arrayOfNulls(size)
        }
    }
}
