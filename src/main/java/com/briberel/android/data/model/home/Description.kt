/*
 * Parcelable label with an optional text colour, read by Gson from "label" and "text_color";
 * writeToParcel and Creator pass both strings through a Parcel in one fixed order.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Description(
     @SerializedName("label")
    val label: String?,
    @SerializedName("text_color")
    val textColor: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes label before textColor, and createFromParcel reads them in that order, so swapping
     * either side would exchange the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(label)
            writeString(textColor)
        }
    }

    class Creator : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            return Description(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Description> = Creator()
    }

}
