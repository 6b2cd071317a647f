/*
 * Holds a label's background colour and text styling, read from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must keep the
 * same layout: a presence flag, the nested colour if present, then three strings.
 */
package com.briberel.android.data.model.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LabelStyle(
    @field:SerializedName("background_color")
    val backgroundColor: BackgroundColor?,
    @field:SerializedName("text_color")
    val textColor: String?,
    @field:SerializedName("text_style")
    val textStyle: String?,
    @field:SerializedName("text_weight")
    val textWeight: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 and then the colour's own fields when it is present, or only 0 when it is null.
        // createFromParcel reads this flag to decide whether a BackgroundColor follows.
        backgroundColor?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(textColor)
        parcel.writeString(textStyle)
        parcel.writeString(textWeight)
    }

    class Creator : Parcelable.Creator<LabelStyle> {
        override fun createFromParcel(parcel: Parcel): LabelStyle {
            // Kotlin evaluates arguments left to right, so the flag and colour are consumed before
            // the three strings, matching the write order.
            return LabelStyle(
                parcel.takeIf { it.readInt() != 0 }?.let { BackgroundColor.CREATOR.createFromParcel(it) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LabelStyle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelStyle> = Creator()
    }
}
