/*
 * Gson-mapped savings block that pairs an optional CartV3Title with an optional background color.
 * It is parcelled by hand as two flag-guarded nested objects in declaration order.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CartV3TotalSavings(
    @SerializedName("title")
    val title: CartV3Title?,
    @SerializedName("background_color")
    val cartV3BackgroundColor: CartV3BackgroundColor?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        // The title write delegates to CartV3Title.writeToParcel, so CartV3Title.CREATOR must
        // consume its full layout, including the label list, before this flag is read back.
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

    companion object CREATOR : Parcelable.Creator<CartV3TotalSavings> {
        override fun createFromParcel(parcel: Parcel): CartV3TotalSavings {
            return CartV3TotalSavings(
                if (parcel.readInt() == 0) null else CartV3Title.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) parcelableCreator<CartV3BackgroundColor>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CartV3TotalSavings?> {
            return arrayOfNulls(size)
        }
    }
}
