/*
 * Holds a request body with two optional Location values and a source string, named for JSON by
 * Gson. It copies them through a Parcel in the order current location, location, source.
 */
package com.briberel.android.data.model.address

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReverseGeoCodeRequest(
    @SerializedName("current_location")
    val currentLocation: Location?,
    @SerializedName("location")
    val location: Location?,
    @SerializedName("source")
    val source: String?
): Parcelable {
    override fun describeContents() = 0

    /**
     * Each Location gets a 0 or 1 marker first, and its own fields follow only after a 1; Creator
     * checks the marker before calling Location.CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (null == currentLocation) out.writeInt(0)
        else {
            out.writeInt(1)
            currentLocation.writeToParcel(out, flags)
        }
        if (null == location) out.writeInt(0)
        else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
        out.writeString(source)
    }

    class Creator : Parcelable.Creator<ReverseGeoCodeRequest> {
        override fun createFromParcel(parcel: Parcel): ReverseGeoCodeRequest =
            ReverseGeoCodeRequest(
                if (0 == parcel.readInt()) null else Location.CREATOR.createFromParcel(parcel),
                if (0 == parcel.readInt()) null else Location.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

        override fun newArray(exactSize: Int): Array<ReverseGeoCodeRequest?> = arrayOfNulls(exactSize)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ReverseGeoCodeRequest> = Creator()
    }
}
