/*
 * Pairs optional IconDetails with an optional list of Label, mapped by Gson and parcelled with
 * presence flags so that null and empty lists stay distinct.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Title(
    @SerializedName("icon_details")
    val iconDetails: IconDetails?,
    @SerializedName("labels")
    val labels: List<Label>?
) : Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        if (iconDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            iconDetails.writeToParcel(parcel, flags)
        }
        // Example: a null list writes 0, an empty list writes 1, 0, and two labels write 1, 2,
        // then each label's fields.
        if (labels == null) {
            parcel.writeInt(0)
        } else {
            // Presence flag, then the size, then each label in order
            parcel.writeInt(1)
            parcel.writeInt(labels.size)
            for (label in labels) {
                label.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<Title> {
        override fun createFromParcel(parcel: Parcel): Title {
            val iconDetails = if (parcel.readInt() == 0) null else IconDetails.CREATOR.createFromParcel(parcel)
            // Stays null unless the flag is nonzero, so a null list comes back as null rather than
            // as an empty list.
            var labels: ArrayList<Label>? = null
            if (parcel.readInt() != 0) {
                // The size is read before the labels and presizes the ArrayList; a size of 0 gives
                // an empty list.
                val size = parcel.readInt()
                labels = ArrayList(size)
                for (i in 0 until size) {
                    labels.add(Label.CREATOR.createFromParcel(parcel))
                }
            }
            return Title(iconDetails, labels)
        }

        override fun newArray(size: Int): Array<Title?> {
            return arrayOfNulls(size)
        }
    }
}
