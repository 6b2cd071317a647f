/*
 * Stores latitude and longitude as the raw strings Gson reads, without numeric parsing. It makes
 * the pair Parcelable by writing both nullable strings in order.
 */
package com.briberel.android.data.model.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeoInfo(
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?,
):Parcelable {

    /**
     * Reads latitude before longitude to match writeToParcel; reversing one side would swap the
     * coordinates.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeoInfo> {
        override fun createFromParcel(parcel: Parcel): GeoInfo {
            return GeoInfo(parcel)
        }

        override fun newArray(size: Int): Array<GeoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
