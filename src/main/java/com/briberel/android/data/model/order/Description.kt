/*
 * Describes an optional icon plus a list of labels. The list may be null, and its entries may be
 * null too. Gson fills it, and it is parceled by hand. Presence ints are used at two levels, once
 * for the list and once for each element, so null entries keep their position through a round
 * trip.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Description(
    @SerializedName("icon_details")
    val iconDetails: IconDetails?,
    @SerializedName("labels")
    val labels: List<Label?>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (iconDetails != null) {
            parcel.writeInt(1)
            iconDetails.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        // The labels layout is the list flag, the size, and then a flag and the data for each
        // element. For example, [A, null] writes 1, 2, 1, A's data, 0.
        if (labels != null) {
            parcel.writeInt(1)
            parcel.writeInt(labels.size)
            labels.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Description> {
            override fun createFromParcel(parcel: Parcel): Description {
                // The icon is read first because writeToParcel writes it before the labels.
                val iconDetails = if (parcel.readInt() == 0) null else IconDetails.CREATOR.createFromParcel(parcel)
                var labels: ArrayList<Label?>? = null
                // A null list and an empty list stay distinct. Null writes a single 0. An empty
                // list writes 1 and then a size of 0, and reads back as an empty ArrayList.
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    labels = ArrayList(size)
                    repeat(size) {
                        // Each element's own flag chooses between null and Label.CREATOR,
                        // mirroring the per-element writes. This keeps the list's length and the
                        // position of each null intact.
                        labels.add(if (parcel.readInt() == 0) null else Label.CREATOR.createFromParcel(parcel))
                    }
                }
                return Description(iconDetails, labels)
            }

            override fun newArray(size: Int): Array<Description?> {
                return arrayOfNulls(size)
            }
        }
    }
}
