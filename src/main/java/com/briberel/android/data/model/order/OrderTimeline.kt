/*
 * Describes one step of an order timeline, a label and whether that step is selected, which Gson
 * reads from JSON and which is parcelled for Android. A Parcel has no nullable boolean, so
 * isSelected is stored as up to two ints before the label string.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderTimeline(
    @field:SerializedName("is_selected")
    val isSelected: Boolean?,
    @field:SerializedName("label")
    val label: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            // presence marker followed by the boolean as an int
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected) 1 else 0)
        }
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderTimeline> = object : Parcelable.Creator<OrderTimeline> {
            override fun createFromParcel(parcel: Parcel): OrderTimeline {
                // The first int says whether a value follows. For false the parcel holds 1 then 0,
                // so this reads 1, then takes the 0 and returns false. A lone 0 gives null without
                // reading a second int.
                return OrderTimeline(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrderTimeline?> {
                return arrayOfNulls(size)
            }
        }
    }
}
