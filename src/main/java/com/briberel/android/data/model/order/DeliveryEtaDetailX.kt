/*
 * Groups three optional nested objects, the background color, description and title, that Gson
 * fills from JSON, and makes them Parcelable. For each field in turn, writeToParcel writes an int
 * flag and then the field's data only when it is present. The parcel constructor reads the flags
 * in that same order, and CREATOR routes Android to it.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryEtaDetailX(

    @field:SerializedName("background_color")
    val backgroundColor: BackgroundColor?,

    @field:SerializedName("description")
    val description: Description?,

    @field:SerializedName("title")
    val title: Title?
) : Parcelable {
    // Each nested value is preceded by an int flag marking whether it is present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else BackgroundColor.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Title.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * The order is backgroundColor, description, then title; if only title is present, the parcel
     * holds 0, 0, 1 and then the title's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (backgroundColor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundColor.writeToParcel(parcel, flags)
        }
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        }
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework rebuilds instances here through the flag-reading constructor.
     */
    companion object CREATOR : Parcelable.Creator<DeliveryEtaDetailX> {
        override fun createFromParcel(parcel: Parcel): DeliveryEtaDetailX {
            return DeliveryEtaDetailX(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryEtaDetailX?> {
            return arrayOfNulls(size)
        }
    }

}
