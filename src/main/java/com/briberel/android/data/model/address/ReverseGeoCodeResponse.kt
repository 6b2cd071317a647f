/*
 * Holds one reverse-geocoded place parsed by Gson and writes it to an Android Parcel by hand.
 * writeToParcel and Creator.createFromParcel must keep the same field order, since the Parcel
 * carries no names. Each nested object is preceded by an int, 0 for null and 1 for present.
 */
package com.briberel.android.data.model.address

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.briberel.android.data.model.outlet.Address
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class ReverseGeoCodeResponse(
    @SerializedName("address")
    val address: Address?,
    @SerializedName("display_name")
    val displayName: DisplayName?,
    @SerializedName("source")
    val source: String?,
    @SerializedName("types")
    val types: List<String?>?,
    @SerializedName("distance_from_current_location")
    val distanceFromCurrentLocation: String?,
    @SerializedName("place_id")
    val placeId: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Address is written inline by its own writeToParcel and read back through
            // parcelableCreator, so the two must use the same layout.
            address.writeToParcel(parcel, flags)
        }
        if (displayName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            displayName.writeToParcel(parcel, flags)
        }
        parcel.writeString(source)
        // A null list is written as a length of -1, and createStringArrayList reads it back as
        // null rather than as an empty list.
        parcel.writeStringList(types)
        parcel.writeString(distanceFromCurrentLocation)
        parcel.writeString(placeId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ReverseGeoCodeResponse> {
        override fun createFromParcel(parcel: Parcel): ReverseGeoCodeResponse =
            ReverseGeoCodeResponse(
                if (parcel.readInt() == 0) null else parcelableCreator<Address>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DisplayName.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<ReverseGeoCodeResponse?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReverseGeoCodeResponse> = Creator()
    }
}
