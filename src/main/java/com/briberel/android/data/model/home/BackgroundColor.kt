/*
 * Holds a pair of hex color strings that Gson reads and that are written to a Parcel as two
 * strings in field order.
 */
package com.briberel.android.data.model.home

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BackgroundColor(
    @SerializedName("color_0_hex")
    val color0Hex: String?,
    @SerializedName("color_1_hex")
    val color1Hex: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color0Hex)
        parcel.writeString(color1Hex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundColor> = Creator()
    }

    class Creator : Parcelable.Creator<BackgroundColor> {
        override fun createFromParcel(parcel: Parcel): BackgroundColor {
            // Kotlin evaluates arguments left to right, so the reads fill color0Hex and then
            // color1Hex, matching writeToParcel. Changing the order on only one side would swap
            // the two colors.
            return BackgroundColor(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BackgroundColor?> {
            return arrayOfNulls(size)
        }
    }
}
