/*
 * Gson-mapped title made of an optional list of possibly null labels plus optional icon details,
 * parcelled by hand. The label block comes first, then a flag and the icon details, and
 * createFromParcel walks the same sequence to rebuild an ArrayList and the icon details.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3Title(
    @SerializedName("labels")
    val labels: List<CartV3Label?>?,
    @SerializedName("icon_details")
    val iconDetails: CartV3IconDetails?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (labels == null) {
            parcel.writeInt(0)
        } else {
            // presence flag, then the size, then each item with its own presence flag
            parcel.writeInt(1)
            parcel.writeInt(labels.size)
            for (label in labels) {
                if (label == null) {
                    parcel.writeInt(0)
                    // Null entries keep their slot. A list of [label, null] writes 1, 2, 1, the
                    // label data, then 0, and reads back with the null still in second place.
                    continue
                }
                parcel.writeInt(1)
                label.writeToParcel(parcel, flags)
            }
        }
        if (iconDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iconDetails.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartV3Title> {
        override fun createFromParcel(parcel: Parcel): CartV3Title {
            val labels: ArrayList<CartV3Label?>?
            if (parcel.readInt() == 0) {
                labels = null
            } else {
                val size = parcel.readInt()
                // The count read from the parcel sizes the list up front. repeat then reads
                // exactly that many entries, so the icon flag is the next int read.
                labels = ArrayList(size)
                repeat(size) {
                    labels.add(if (parcel.readInt() == 0) null else CartV3Label.CREATOR.createFromParcel(parcel))
                }
            }
            val iconDetails =
                if (parcel.readInt() != 0) CartV3IconDetails.CREATOR.createFromParcel(parcel) else null
            return CartV3Title(labels, iconDetails)
        }

        override fun newArray(size: Int): Array<CartV3Title?> {
            return arrayOfNulls(size)
        }
    }
}
