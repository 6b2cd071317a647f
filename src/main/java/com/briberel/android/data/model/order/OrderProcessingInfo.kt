/*
 * Holds a processing message for an order (description, icon details and title), which Gson fills
 * from the JSON keys in the annotations and which travels between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same order: description,
 * then the icon details' own data, then title.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderProcessingInfo(
    @field:SerializedName("description")
    val description: String?,
    @field:SerializedName("icon_details")
    val iconDetails: IconDetailsX,
    @field:SerializedName("title")
    val title: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // The icon details are written inline with no presence marker, so the reader passes the
        // same parcel straight to IconDetailsX.CREATOR at this point.
        iconDetails.writeToParcel(parcel, flags)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderProcessingInfo> = object : Parcelable.Creator<OrderProcessingInfo> {
            override fun createFromParcel(parcel: Parcel): OrderProcessingInfo {
                return OrderProcessingInfo(
                    parcel.readString(),
                    IconDetailsX.CREATOR.createFromParcel(parcel),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OrderProcessingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
