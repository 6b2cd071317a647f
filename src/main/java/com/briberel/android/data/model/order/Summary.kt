/*
 * Pairs an optional Description with an optional Title, mapped by Gson and parcelled as two
 * flagged sections, with the description first.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Summary(
    @SerializedName("description")
    val description: Description?,
    @SerializedName("title")
    val title: Title?
) : Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // Each section is an int flag, either 0 for null or 1 followed by the object's own fields;
        // with both null the parcel gets just 0, 0.
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        }
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<Summary> {
        override fun createFromParcel(parcel: Parcel): Summary {
            // Kotlin evaluates these arguments left to right, so the description flag is read
            // before the title flag, mirroring writeToParcel.
            return Summary(
                if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Title.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Summary?> {
            return arrayOfNulls(size)
        }
    }
}
