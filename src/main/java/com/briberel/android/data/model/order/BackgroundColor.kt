/*
 * Holds a Gson-mapped background made of an optional gradient and a type string, and carries it
 * through Android Parcels. writeToParcel writes a presence flag before the nested gradient, and
 * the Creator reads that flag first, so both sides must keep the same field order.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BackgroundColor(
    @field:SerializedName("background_colors") val backgroundGradientColors: BackgroundGradientColors?,
    @field:SerializedName("type") val type: String?
) : Parcelable {
    class Creator : Parcelable.Creator<BackgroundColor> {
        /**
         * A nonzero int means gradient data follows; zero leaves the gradient null and moves
         * straight on to the type string.
         */
        override fun createFromParcel(parcel: Parcel) = BackgroundColor(
            parcel.readInt().takeIf { it != 0 }
                ?.let { BackgroundGradientColors.CREATOR.createFromParcel(parcel) },
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<BackgroundColor>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundColor> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        backgroundGradientColors?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(type)
    }
}
