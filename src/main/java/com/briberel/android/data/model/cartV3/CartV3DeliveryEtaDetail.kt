/*
 * Bundles an optional title, description and background color. Gson fills it from JSON, and it is
 * passed between Android components as a Parcelable. Each field goes to the Parcel as a presence
 * flag, then its value if present. The Parcel constructor must read the fields in the order
 * writeToParcel writes them: title, description, background color.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CartV3DeliveryEtaDetail(
    @SerializedName("title")
    val title: CartV3Title?,
    @SerializedName("description")
    val description: CartV3Description?,
    @SerializedName("background_color")
    val CartV3BackgroundColor: CartV3BackgroundColor?,
) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        title = if (parcel.readInt() == 0) null else CartV3Title.CREATOR.createFromParcel(parcel),
        description = if (parcel.readInt() == 0) null else CartV3Description.CREATOR.createFromParcel(parcel),
        CartV3BackgroundColor = if (parcel.readInt() != 0) parcelableCreator<com.briberel.android.data.model.cartV3.CartV3BackgroundColor>().createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        }
        // The property has the same identifier as its type, so inside this class that name means
        // the property. For that reason the constructor names the type by its full package path
        // when it fetches the type's creator.
        if (CartV3BackgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            CartV3BackgroundColor.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartV3DeliveryEtaDetail> {
        override fun createFromParcel(parcel: Parcel): CartV3DeliveryEtaDetail {
            return CartV3DeliveryEtaDetail(parcel)
        }

        override fun newArray(size: Int): Array<CartV3DeliveryEtaDetail?> {
            return arrayOfNulls(size)
        }
    }

}
