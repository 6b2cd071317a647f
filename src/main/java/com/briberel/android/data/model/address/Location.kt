/*
 * Holds latitude and longitude as strings, unlike the doubles in GeoLocation, and copies them
 * through a Parcel.
 */
package com.briberel.android.data.model.address

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Location(
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
): Parcelable {
    override fun describeContents() = 0

    /**
     * Strings carry null through a Parcel on their own, so no marker ints are written here;
     * createFromParcel must read latitude and then longitude, in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(latitude)
        out.writeString(longitude)
    }

    class Creator : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location =
            Location(
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(exactSize: Int): Array<Location?> = arrayOfNulls(exactSize)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Location> = Creator()
    }
}
