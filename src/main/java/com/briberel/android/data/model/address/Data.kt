/*
 * Holds one address suggestion mapped from JSON keys by Gson and lets it travel through an Android
 * Parcel. writeToParcel and Creator.createFromParcel must keep one field order: display name, geo
 * location, place id, types.
 */
package com.briberel.android.data.model.address

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("display_name")
    val displayName: DisplayName?,
    @SerializedName("geo_location")
    val geoLocation: GeoLocation?,
    @SerializedName("place_id")
    val placeId: String?,
    @SerializedName("types")
    val types: List<String?>?
): Parcelable {
    override fun describeContents() = 0

    /**
     * Each nested object gets an int marker first, 0 for null or 1 followed by its own fields, so
     * null survives the copy.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (null == displayName) out.writeInt(0)
        else {
            out.writeInt(1)
            displayName.writeToParcel(out, flags)
        }
        if (null == geoLocation) out.writeInt(0)
        else {
            out.writeInt(1)
            geoLocation.writeToParcel(out, flags)
        }
        out.writeString(placeId)
        out.writeStringList(types)
    }

    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data =
            Data(
                if (0 == parcel.readInt()) null else DisplayName.CREATOR.createFromParcel(parcel),
                if (0 == parcel.readInt()) null else GeoLocation.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList()
            )

        override fun newArray(exactSize: Int): Array<Data?> = arrayOfNulls(exactSize)
    }

    companion object {
        /**
         * Android finds this static field by name when it recreates Data from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<Data> = Creator()
    }
}
