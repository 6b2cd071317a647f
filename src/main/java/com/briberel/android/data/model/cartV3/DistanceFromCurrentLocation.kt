/*
 * Holds the background colour, description and title of a distance label, read from JSON through
 * the Gson keys, and copies them into a Parcel. A 0/1 presence int comes before each part. The
 * write order is background colour, description, title, which differs from Cartv3OutletInfo's
 * order, so the Creator must mirror this file's order exactly. The @Keep annotation stops
 * shrinking tools from removing or renaming the class.
 */
package com.briberel.android.data.model.cartV3

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
data class DistanceFromCurrentLocation(
    @SerializedName("background_color")
    val backgroundColor: CartV3BackgroundColor?,
    @SerializedName("description")
    val description: CartV3Description?,
    @SerializedName("title")
    val title: CartV3Title?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (backgroundColor == null) {
                this.writeInt(0)
            } else {
                writeInt(1)
                // The fields are vals, so the null check above smart-casts each one for the nested
                // write.
                backgroundColor.writeToParcel(this, flags)
            }

            if (description == null) {
                this.writeInt(0)
            } else {
                writeInt(1)
                description.writeToParcel(this, flags)
            }

            if (title == null) {
                writeInt(0)
            } else {
                writeInt(1)
                title.writeToParcel(this, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<DistanceFromCurrentLocation> {
        override fun createFromParcel(parcel: Parcel): DistanceFromCurrentLocation {
            // Reads a marker and then, when the marker is nonzero, a part for each argument in
            // write order; a 0 marker yields null and consumes nothing further.
            return DistanceFromCurrentLocation(
                if (parcel.readInt() == 0) null else parcelableCreator<CartV3BackgroundColor>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CartV3Description.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CartV3Title.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DistanceFromCurrentLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistanceFromCurrentLocation> = Creator()
    }
}
