/*
 * Carries a cart header title, made of a list of optional labels and optional icon details, filled
 * from JSON through Gson field names and passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must use the same order. That order is a presence
 * flag for the list, then its size, then a flag before each element, then a flag and body for the
 * icon details.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3AdditionalInfoHeaderTitle(
    @field:SerializedName("labels")
    val labels: List<CartV3Label?>?,
    @field:SerializedName("icon_details")
    val iconDetails: CartV3IconDetails?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3AdditionalInfoHeaderTitle> = object : Parcelable.Creator<CartV3AdditionalInfoHeaderTitle> {
            override fun createFromParcel(parcel: Parcel): CartV3AdditionalInfoHeaderTitle {
                // Reading mirrors writeToParcel, and a 0 flag yields null for the list or for an
                // element. For example, flags 1, size 2, then 1 and 0 give a two-element list
                // whose second entry is null.
                return CartV3AdditionalInfoHeaderTitle(
                    parcel.readInt().takeIf{ it != 0}?.let { List(/* size = */ parcel.readInt()){ _ ->
                        parcel.readInt().takeIf{ it != 0}?.let{
                            CartV3Label.CREATOR.createFromParcel(parcel)
                        }
                    } },
                    parcel.readInt().takeIf{ it != 0}?.let{
                        CartV3IconDetails.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<CartV3AdditionalInfoHeaderTitle?> {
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
            labels.forEach {
                if (it == null) {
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
    }

    override fun describeContents(): Int = 0
}
