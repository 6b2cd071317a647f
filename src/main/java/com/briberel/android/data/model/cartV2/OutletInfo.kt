/*
 * Carries an outlet's offline flag, message and optional Shift from Gson-parsed JSON and moves
 * them through a Parcel. Creator reads the fields in the exact order writeToParcel wrote them,
 * checking each marker int before deciding whether a value follows.
 */
package com.briberel.android.data.model.cartV2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OutletInfo(
    @SerializedName("is_offline") val isOffline: Boolean?,
    @SerializedName("message") val message: String?,
    @SerializedName("shift") val shift: Shift?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writes a presence marker followed by the value
        isOffline?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeString(message)
        // A present Shift is written inline by its own writeToParcel, so the reader must hand the
        // same parcel to Shift.CREATOR right after the marker.
        shift?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<OutletInfo> {
        override fun createFromParcel(parcel: Parcel): OutletInfo {
            // Example: isOffline = false is written as 1 then 0 and reads back as false, while
            // null is a single 0 and reads back as null.
            return OutletInfo(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt().let { if (it != 0) Shift.CREATOR.createFromParcel(parcel) else null }
            )
        }

        override fun newArray(size: Int): Array<OutletInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutletInfo> = OutletInfo.Creator()
    }
}
