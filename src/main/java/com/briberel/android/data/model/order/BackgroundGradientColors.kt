/*
 * Carries two optional hex color strings for a gradient, mapped by Gson and passed through
 * Parcels; BackgroundColor writes it inline after its own presence flag.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BackgroundGradientColors(
    @field:SerializedName("color_0_hex") val color0Hex: String?,
    @field:SerializedName("color_1_hex") val color1Hex: String?
) : Parcelable {
    class Creator : Parcelable.Creator<BackgroundGradientColors> {
        /**
         * Reads the two strings in the order writeToParcel writes them, color0Hex then color1Hex;
         * changing the order on only one side would swap the colors.
         */
        override fun createFromParcel(parcel: Parcel) = BackgroundGradientColors(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<BackgroundGradientColors>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundGradientColors> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color0Hex)
        parcel.writeString(color1Hex)
    }
}
