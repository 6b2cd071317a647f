/*
 * Describes an outlet's offline state, its message and description, and a nested Shift, and
 * carries all of it through a Parcel. The fields are mutable vars with defaults, and shift starts
 * as a new Shift rather than null. writeToParcel and the Parcel constructor share one order:
 * isOffline, message, description, shift. The nullable Boolean and the Shift each carry a presence
 * flag.
 */
package com.briberel.android.data.model.cart

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class OutletInfo(
    @SerializedName("is_offline")
    var isOffline: Boolean? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("shift")
    var shift: Shift? = Shift()
) : Parcelable {

    // Nullable values are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) {
            null
        } else {
            // A Boolean is stored as a second int, so the three states are null as [0], false as
            // [1,0] and true as [1,1].
            parcel.readInt() != 0
        },
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() != 0) {
            // parcelableCreator looks up Shift's creator, which consumes exactly what
            // shift.writeToParcel wrote further down.
            parcelableCreator<Shift>().createFromParcel(parcel)
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var to a local lets the null check smart-cast, because a mutable property
        // could change between the check and its use.
        val isOffline = this.isOffline
        if(isOffline == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if(isOffline) 1 else 0)
        }
        parcel.writeString(message)
        parcel.writeString(description)
        val shift = this.shift
        if(shift == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shift.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OutletInfo> {
        override fun createFromParcel(parcel: Parcel): OutletInfo {
            return OutletInfo(parcel)
        }

        override fun newArray(size: Int): Array<OutletInfo?> {
            return arrayOfNulls(size)
        }
    }
}
