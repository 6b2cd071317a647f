/*
 * Carries a list of labels and optional icon details, parcelled by nesting the CartV3Label and
 * CartV3IconDetails formats inside its own stream. Every nullable reference is preceded by a 1 or
 * 0 presence int, and the list also writes its size before its elements. createFromParcel must
 * therefore read ints in exactly the order writeToParcel writes them.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartV3Description(
    @field:SerializedName("labels")
    val labels: List<CartV3Label?>?,
    @field:SerializedName("icon_details")
    val iconDetails: CartV3IconDetails?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartV3Description> = object :
            Parcelable.Creator<CartV3Description> {
            override fun createFromParcel(parcel: Parcel): CartV3Description {
                return CartV3Description(
                    labels = (if (parcel.readInt() == 0) null else {
                        // The written size fixes how many elements are rebuilt, and each element
                        // first reads its own presence flag.
                        val labelsSize = parcel.readInt()
                        MutableList<CartV3Label?>(labelsSize) { _ ->
                            (if (parcel.readInt() == 0) null else CartV3Label.CREATOR.createFromParcel(parcel))
                        }
                    }),
                    iconDetails = (if (parcel.readInt() == 0) null else CartV3IconDetails.CREATOR.createFromParcel(parcel))
                )
            }

            override fun newArray(size: Int): Array<CartV3Description?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        labels.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // Example: labels [a, null] writes 1, 2, 1, a's fields, then 0. An empty list
                // writes 1 then 0 and comes back as an empty list, not null.
                parcel.writeInt(it.size)
                it.forEach { it ->
                    if (it == null) parcel.writeInt(0) else {
                        parcel.writeInt(1)
                        it.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        iconDetails.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }
}
