/*
 * Pairs a source and a destination GeoInfo from JSON and makes the pair Parcelable. Each point is
 * written as a presence flag plus its own data, destination first, then source.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.common.GeoInfo
import com.google.gson.annotations.SerializedName

@Keep
data class GetRouteDetailsRequest(
    @field:SerializedName("destination") val destination: GeoInfo?,
    @field:SerializedName("source") val source: GeoInfo?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Order matters here. Destination is written before source, and createFromParcel reads them in
     * that order; if only one side changed its order, each field would be read from the other's
     * bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (destination != null) {
            parcel.writeInt(1)
            destination.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
        if (source != null) {
            parcel.writeInt(1)
            source.writeToParcel(parcel, flags)
        } else parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<GetRouteDetailsRequest> {
        override fun createFromParcel(parcel: Parcel): GetRouteDetailsRequest {
            // Each field's flag is read just before its data, so a null destination consumes only
            // one int before source's flag.
            return GetRouteDetailsRequest(
                destination = if (parcel.readInt() == 0) null else GeoInfo.CREATOR.createFromParcel(parcel),
                source = if (parcel.readInt() == 0) null else GeoInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GetRouteDetailsRequest?> {
            return arrayOfNulls(size)
        }
    }

}
