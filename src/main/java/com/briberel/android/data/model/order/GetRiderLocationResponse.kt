/*
 * Carries one optional GeoLocation, read from the JSON key "geo-location" with a hyphen, and lets
 * it travel through a Parcel. A leading 1/0 presence flag, which createFromParcel checks before
 * reading the nested object, marks whether it is there.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.briberel.android.data.model.address.GeoLocation
import com.google.gson.annotations.SerializedName

@Keep
data class GetRiderLocationResponse(
    @field:SerializedName("geo-location") val geoLocation: GeoLocation?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A null geoLocation becomes a single 0. Otherwise 1 is followed by whatever GeoLocation
     * writes, and createFromParcel reads in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (geoLocation != null) {
            parcel.writeInt(1)
            geoLocation.writeToParcel(parcel, flags)
        } else
            parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<GetRiderLocationResponse> {
        override fun createFromParcel(parcel: Parcel): GetRiderLocationResponse {
            return GetRiderLocationResponse(
                geoLocation = if (parcel.readInt() == 0) null else GeoLocation.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<GetRiderLocationResponse?> {
            return arrayOfNulls(size)
        }
    }

}
