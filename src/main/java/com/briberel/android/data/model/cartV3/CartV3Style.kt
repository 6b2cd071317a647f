/*
 * Gson-mapped text styling (color, weight and style strings plus an optional background color)
 * that is written to and rebuilt from a Parcel by hand. The three strings go first in declaration
 * order, then a presence flag guards the nested background color, and createFromParcel reads them
 * back in exactly that order.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CartV3Style(
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("text_weight")
    val textWeight: String?,
    @SerializedName("text_style")
    val textStyle: String?,
    @SerializedName("background_color")
    val cartV3BackgroundColor: CartV3BackgroundColor?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(textColor)
        parcel.writeString(textWeight)
        parcel.writeString(textStyle)
        // The flag tells the reader whether to call the CartV3BackgroundColor creator. The strings
        // need no flag, since writeString and readString carry null themselves.
        if (cartV3BackgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cartV3BackgroundColor.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartV3Style> {
        override fun createFromParcel(parcel: Parcel): CartV3Style {
            return CartV3Style(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<CartV3BackgroundColor>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CartV3Style?> {
            return arrayOfNulls(size)
        }
    }
}
