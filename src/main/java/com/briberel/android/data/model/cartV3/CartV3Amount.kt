/*
 * Represents a cart amount line made of optional labels, optional icon details and an optional
 * background color, parsed from JSON and parcelled by hand. Each field is preceded by an int flag,
 * and the label list also carries its size and a flag per element. So createFromParcel must
 * consume values in exactly the order writeToParcel produces them. The background color is rebuilt
 * through parcelize's parcelableCreator rather than through a CREATOR field.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class CartV3Amount(
    @field:SerializedName("labels")
    val labels: List<CartV3Label?>?,
    @field:SerializedName("icon_details")
    val iconDetails: CartV3IconDetails?,
    @field:SerializedName("background_color")
    val CartV3BackgroundColor: CartV3BackgroundColor?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3Amount> = object : Parcelable.Creator<CartV3Amount> {
            override fun createFromParcel(parcel: Parcel): CartV3Amount {
                // For example, labels of size 1 with a null entry, no icon and a set color are
                // written as 1, 1, 0, 0, 1, followed by the color's own data.
                return CartV3Amount(
                    parcel.readInt().takeIf{ it != 0}?.let { List(/* size = */ parcel.readInt()){ _ ->
                        parcel.readInt().takeIf{ it != 0}?.let{
                            CartV3Label.CREATOR.createFromParcel(parcel)
                        }
                    } },
                    parcel.readInt().takeIf{ it != 0}?.let{
                        CartV3IconDetails.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt().takeIf{ it != 0}?.let{
                        parcelableCreator<CartV3BackgroundColor>().createFromParcel(parcel)
                    },
                )
            }

            override fun newArray(size: Int): Array<CartV3Amount?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        if (labels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(labels.size)
            labels.forEach{
                if(it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }
        if (iconDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iconDetails.writeToParcel(this, flags)
        }
        // The property has the same name as its type, so CartV3BackgroundColor here means the
        // property's value, not the class.
        if (CartV3BackgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            CartV3BackgroundColor.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0
}
