/*
 * Holds three optional display parts, a background color, a description and a title, which Gson
 * fills from snake_case JSON keys, and lets the object be passed between Android components as a
 * Parcelable. writeToParcel and CREATOR must agree field by field. Each nested part is written as
 * an int flag followed by its data. The reader checks that flag before calling the nested type's
 * own CREATOR.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryEtaDetails(
    @SerializedName("background_color")
    val backgroundColor: BackgroundColor?,
    @SerializedName("description")
    val description: Description?,
    @SerializedName("title")
    val title: Title?
) : Parcelable {
    /**
     * Writes 1 and then the nested data when a part is present, and a lone 0 when it is null. The
     * order is background color, description, title.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (backgroundColor != null) {
            parcel.writeInt(1)
            backgroundColor.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (description != null) {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (title != null) {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryEtaDetails> {
            // The arguments are evaluated in order, so each readInt consumes the flag for the
            // matching field. If this order no longer matched writeToParcel, one type's bytes
            // would be handed to another type's creator.
            override fun createFromParcel(parcel: Parcel) = DeliveryEtaDetails(
                if (parcel.readInt() == 0) null else BackgroundColor.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<DeliveryEtaDetails>(size)
        }
    }
}
