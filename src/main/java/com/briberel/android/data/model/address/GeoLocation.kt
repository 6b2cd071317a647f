/*
 * Holds an optional latitude and longitude as doubles and copies them through a Parcel, where
 * Creator reads them back in the order written.
 */
package com.briberel.android.data.model.address

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeoLocation(
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?
): Parcelable {
    override fun describeContents() = 0

    /**
     * A primitive double cannot carry null, so each coordinate is preceded by an int marker: 0
     * means null with nothing following, and 1 means a double follows. For example, a null
     * latitude and a longitude of 2.5 write 0, 1, 2.5.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (null == latitude) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(latitude)
        }
        if (null == longitude) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(longitude)
        }
    }

    class Creator : Parcelable.Creator<GeoLocation> {
        override fun createFromParcel(parcel: Parcel): GeoLocation =
            GeoLocation(
                if (0 == parcel.readInt()) null else parcel.readDouble(),
                if (0 == parcel.readInt()) null else parcel.readDouble()
            )

        override fun newArray(exactSize: Int): Array<GeoLocation?> = arrayOfNulls(exactSize)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GeoLocation> = Creator()
    }
}
