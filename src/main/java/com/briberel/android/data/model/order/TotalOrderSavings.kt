/*
 * Pairs an optional BackgroundColor with an optional Title, mapped by Gson and parcelled as two
 * flagged sections, with the background colour first.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TotalOrderSavings(
    @SerializedName("background_color")
    val backgroundColor: BackgroundColor?,
    @SerializedName("title")
    val title: Title?
) : Parcelable {

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // A 0 flag stands for null, and 1 is followed by the nested object's own fields, so Title
        // brings its icon and label sections inline.
        if (backgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundColor.writeToParcel(parcel, flags)
        }
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR :
        Parcelable.Creator<TotalOrderSavings> {
        override fun createFromParcel(parcel: Parcel): TotalOrderSavings {
            // Flags are read in write order; a zero flag skips the creator and leaves the parcel
            // at the next section.
            return TotalOrderSavings(
                if (parcel.readInt() == 0) null else BackgroundColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Title.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<TotalOrderSavings?> {
            return arrayOfNulls(size)
        }
    }
}
